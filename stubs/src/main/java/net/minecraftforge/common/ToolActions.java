// Stand-in for Minecraft Forge 47.
package net.minecraftforge.common;

/**
 * Only five of Forge's tool actions exist here.
 */
public class ToolActions {
    public static final ToolAction PICKAXE_DIG = ToolAction.get("pickaxe_dig");
    public static final ToolAction HOE_TILL = ToolAction.get("till");
    public static final ToolAction AXE_DIG = ToolAction.get("axe_dig");
    public static final ToolAction SHOVEL_DIG = ToolAction.get("shovel_dig");
    public static final ToolAction HOE_DIG = ToolAction.get("hoe_dig");
}
