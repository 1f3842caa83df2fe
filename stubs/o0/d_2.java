// Stand-in for AndroidX's ViewDragHelper: g() moves a settling view one step and says whether it is still settling.
package o0;

public abstract class d_2 {
    public abstract boolean g();
}
