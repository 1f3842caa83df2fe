// Stand-in for the consent SDK's consent-info update success listener.
package u4;

public interface b_2 {
    void f();
}
