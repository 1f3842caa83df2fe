// Stand-in for a Play-services worker: a() runs its work.
package p2;

public interface n_2 {
    void a();
}
