// Stand-in for a Play-services call target: q() runs the call.
package p2;

public interface j0_2 {
    void q();
}
