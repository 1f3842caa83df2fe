// Stand-in for the consent SDK's form load success listener.
package u4;

public interface f_2 {
    void o(s3.h_2 form);
}
