/*
 * Creates the mod's melee weapons as Tetra modular items. KINDS fixes the set of weapon kinds and,
 * by position, which Tetra base item each one uses. create fills the head and handle slots and
 * then updates the identifier. addCreative lists an oak version of each enabled kind in Tetra's
 * default creative tab.
 */
package selvavo.tetraextras;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.registries.ForgeRegistries;

import se.mickelus.tetra.items.modular.IModularItem;

public final class MeleeWeapons {
    /**
     * Order matters: the first five kinds are "sword", the next five "single" and the last two
     * "double".
     */
    public static final List<String> KINDS = List.of("rapier", "sabre", "falchion", "hooked_blade", "executioner_blade",
            "morning_star", "glaive", "halberd", "quarterstaff", "mace", "twinblade", "hook_axe");

    public static String group(String kind) {
        int i = KINDS.indexOf(kind);
        if (i < 0) throw new IllegalArgumentException("Unknown weapon " + kind);
        // For example, "glaive" sits at index 6 and gives "single", while an unknown kind throws.
        return i < 5 ? "sword" : i < 10 ? "single" : "double";
    }

    public static ItemStack create(String kind, String material) {
        String group = group(kind);
        ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("tetra", "modular_" + group)));
        String[] heads = group.equals("sword") ? new String[]{"blade"} : group.equals("single") ? new String[]{"head"}
                : new String[]{"head_left", "head_right"};
        // Double weapons get one module per side. Oak twinblade fills double/head_left with
        // double/tetraex_twinblade_head_left and variant twinblade/oak, and does the same for
        // head_right.
        for (String head : heads) IModularItem.putModuleInSlot(stack, group + "/" + head,
                group + "/tetraex_" + kind + (group.equals("double") ? "_" + head : ""),
                kind + "/" + material);
        String handle = group.equals("sword") ? "hilt" : "handle";
        IModularItem.putModuleInSlot(stack, group + "/" + handle, group + "/basic_" + handle, "basic_" + handle + "/stick");
        // Runs only after every slot is filled, so the identifier reflects the final modules.
        IModularItem.updateIdentifier(stack);
        return stack;
    }

    public static void addCreative(BuildCreativeModeTabContentsEvent event) {
        if (event.getTabKey().m_135782_().equals(new ResourceLocation("tetra", "default"))) {
            // Only the tetra:default tab is affected. Kinds disabled in WeaponConfig are skipped,
            // and the rest are added in KINDS order.
            KINDS.stream().filter(WeaponConfig::enabled).map(kind -> create(kind, "oak")).forEach(event::m_246342_);
        }
    }
}
