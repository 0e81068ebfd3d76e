// Stand-in for the position record that the in-tree obfuscated indicator interface
// (commonnavigator.Www...Www.Www...Www) names under its obfuscated name; it is MagicIndicator's
// PositionData.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

public class Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 extends PositionData {
}
