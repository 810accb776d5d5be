// Stand-in for Minecraft 1.20.1: a plain version of the host class that the mod runs against.
package net.minecraftforge.common;

public class ToolActions {
    public static final ToolAction PICKAXE_DIG = ToolAction.get("pickaxe_dig");
    public static final ToolAction HOE_TILL = ToolAction.get("till");
    public static final ToolAction AXE_DIG = ToolAction.get("axe_dig");
    public static final ToolAction SHOVEL_DIG = ToolAction.get("shovel_dig");
    public static final ToolAction HOE_DIG = ToolAction.get("hoe_dig");
}
