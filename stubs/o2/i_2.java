// Stand-in for a Play-services background task: b() runs it.
package o2;

public interface i_2 {
    void b();
}
