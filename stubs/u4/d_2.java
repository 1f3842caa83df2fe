// Stand-in for the consent SDK's request parameters and their builder (one class).
package u4;

public final class d_2 {
    public boolean a;

    public d_2() {
    }

    public d_2(d_2 builder) {
        this.a = builder.a;
    }
}
