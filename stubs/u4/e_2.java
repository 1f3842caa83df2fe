// Stand-in for the consent SDK's form dismissed listener.
package u4;

public interface e_2 {
    void checkConsent();
}
