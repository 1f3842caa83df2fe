// Stand-in for the consent SDK's form load failure listener.
package s3;

public interface g_2 {
    void b(Object formError);
}
