// Stand-in for the IronSource SDK's Placement: the placement a reward is given for (the stand-in has
// only the default one, so it carries nothing).
package com.ironsource.mediationsdk.model;

public class Placement {
}
