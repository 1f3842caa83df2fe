// Stand-in for the Material bottom sheet's settling tracker: the behaviour, the target state, and whether it is posted.
package f3;

public abstract class j_2 {
    public boolean c;
    public Object b;
    public int d;

    public abstract void b(int state);
}
