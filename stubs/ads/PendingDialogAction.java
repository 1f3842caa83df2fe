// Stand-in for the ads debug menu's pending dialog action: proceed() carries it out.
package ads;

public interface PendingDialogAction {
    void proceed();
}
