// Stand-in for the IronSource SDK (an ad service, not rebuilt here): where a reward was earned.
package com.ironsource.mediationsdk.model;

public class Placement {
}
