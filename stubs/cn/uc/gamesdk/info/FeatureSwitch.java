/*
 * Stand-in for the UC game SDK's feature switch; the SDK itself can't be had here.
 */
package cn.uc.gamesdk.info;

public class FeatureSwitch {

    private final boolean sdkButtons;
    private final boolean otherSwitch;

    public FeatureSwitch(boolean sdkButtons, boolean otherSwitch) {
        this.sdkButtons = sdkButtons;
        this.otherSwitch = otherSwitch;
    }

    public String toString() {
        return "FeatureSwitch(" + sdkButtons + ", " + otherSwitch + ")";
    }
}
