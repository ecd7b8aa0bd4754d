// A stand-in for the IronSource (LevelPlay) SDK class of this name (no members are called).
package com.ironsource.mediationsdk.adunit.adapter.utility;

public class AdInfo {
}
