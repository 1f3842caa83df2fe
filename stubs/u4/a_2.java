// Stand-in for the consent SDK's consent-info update failure listener.
package u4;

public interface a_2 {
    void a();
}
