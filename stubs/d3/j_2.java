// Stand-in for the consent SDK's empty listener: an info-update success or a form load failure
// that does nothing.
package d3;

public final class j_2 implements u4.b_2, s3.g_2 {
    @Override
    public final void f() {
    }

    @Override
    public final void b(Object formError) {
    }
}
