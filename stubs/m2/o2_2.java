// Stand-in for a Play-services stub ad manager: holds the stub loader whose ad listener it notifies.
package m2;

public class o2_2 {
    public q2_2 k;
}
