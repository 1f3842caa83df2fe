// Stand-in for a Play-services stub ad loader: holds the ad listener it reports a failed load to.
package m2;

public class q2_2 {
    public x_2 k;
}
