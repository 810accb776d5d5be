/*
 * Builds rang stacks on Tetra's dynamic handheld item and rewrites older rang stacks into that
 * form. create sets the shared tetraex_boomerang archetype, fills both head slots with the
 * requested kind and material, and adds a string binding. woodenStarters and addCreative offer an
 * oak version of each enabled kind in Tetra's default tab. On the server, upgradeLegacyInventory
 * runs migrate over every inventory slot at the end of each player tick; migrate hands back the
 * very same stack when it has nothing to change.
 */
package selvavo.tetraextras;

import java.util.List;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import se.mickelus.tetra.items.modular.IModularItem;
import se.mickelus.tetra.items.modular.impl.dynamic.DynamicModularItem;

@Mod.EventBusSubscriber(modid = "tetraex")
public final class RangStacks {
    /**
     * The order of this list sets the order of the creative-tab starters.
     */
    public static final List<String> KINDS = List.of(
            "boomerang", "pickarang", "hooked", "hammer", "cross", "hunting",
            "three_wing", "four_wing", "five_wing", "six_wing", "seven_wing");

    public static List<ItemStack> woodenStarters() {
        return KINDS.stream().filter(WeaponConfig::enabled)
                .map(kind -> create(kind, "oak")).toList();
    }

    public static void addCreative(BuildCreativeModeTabContentsEvent event) {
        if (event.getTabKey().m_135782_().equals(new ResourceLocation("tetra", "default"))) {
            woodenStarters().forEach(event::m_246342_);
        }
    }

    /**
     * Slot keys always use the tetraex_boomerang prefix, while module keys carry the kind. For
     * example, create("hammer", "oak") puts module tetraex_hammer/head_left with variant
     * hammer/oak into slot tetraex_boomerang/head_left, and likewise on the right.
     */
    public static ItemStack create(String kind, String material) {
        var stack = new ItemStack(
                ForgeRegistries.ITEMS.getValue(new ResourceLocation("tetra:dynamic_handheld")));
        var prefix = "tetraex_" + kind;
        DynamicModularItem.setArchetypeKey(stack, "tetraex_boomerang");
        for (var side : new String[] {"left", "right"}) {
            var key = prefix + "/head_" + side;
            IModularItem.putModuleInSlot(stack, "tetraex_boomerang/head_" + side, key,
                    kind + "/" + material);
        }
        IModularItem.putModuleInSlot(stack, "tetraex_boomerang/binding",
                "tetraex_boomerang/binding", "rang_binding/string");
        // Runs after every slot is filled, so the identifier reflects the finished build.
        IModularItem.updateIdentifier(stack);
        return stack;
    }

    public static ItemStack migrate(ItemStack old) {
        if (!old.m_41782_()) {
            return old;
        }
        // Older rangs used a separate pickarang archetype; move their slots over.
        if ("tetraex_pickarang".equals(DynamicModularItem.getArchetypeKey(old))) {
            // Works on a copy, so the old stack is untouched and the new instance tells the caller
            // that something changed.
            var updated = old.m_41777_();
            var tag = updated.m_41784_();
            DynamicModularItem.setArchetypeKey(updated, "tetraex_boomerang");
            for (var side : new String[] {"left", "right"}) {
                tag.m_128359_("tetraex_boomerang/head_" + side,
                        tag.m_128461_("tetraex_pickarang/head_" + side));
                tag.m_128473_("tetraex_pickarang/head_" + side);
            }
            var binding = tag.m_128461_("tetraex_pickarang/binding_material");
            IModularItem.putModuleInSlot(updated, "tetraex_boomerang/binding",
                    "tetraex_boomerang/binding",
                    binding.isEmpty() ? "rang_binding/string" : binding);
            tag.m_128473_("tetraex_pickarang/binding");
            tag.m_128473_("tetraex_pickarang/binding_material");
            IModularItem.updateIdentifier(updated);
            return updated;
        }
        // Rangs built on the single-headed item are rebuilt as dynamic rangs.
        var head = old.m_41783_().m_128461_("single/head");
        var kind = head.equals("single/boomerang") ? "boomerang"
                : head.equals("single/pickarang") ? "pickarang" : "";
        if (kind.isEmpty()) {
            return old;
        }
        var material = old.m_41783_().m_128461_(head + "_material");
        // The material must carry the kind as its prefix, e.g. "boomerang/oak" for a boomerang
        // head, which yields "oak"; anything else is left alone.
        if (!material.startsWith(kind + "/")) {
            return old;
        }
        var stack = create(kind, material.substring(kind.length() + 1));
        // Starts from a copy of the old tag, drops every single/ key, then merges the new stack's
        // tag on top, so other old data survives and the new keys win on conflict.
        var merged = old.m_41783_().m_6426_();
        // Iterates over a copy of the keys because the loop removes entries.
        for (var key : Set.copyOf(merged.m_128431_())) {
            if (key.startsWith("single/")) {
                merged.m_128473_(key);
            }
        }
        merged.m_128391_(stack.m_41783_());
        stack.m_41751_(merged);

        var binding = old.m_41783_().m_128461_("single/binding_material");
        // Bolt and prismarine single bindings are not carried over and keep the string binding;
        // other bindings are renamed, e.g. single_binding/x becomes rang_binding/x.
        if (binding.startsWith("single_binding/") && !binding.endsWith("/bolt")
                && !binding.endsWith("/prismarine")) {
            IModularItem.putModuleInSlot(stack, "tetraex_boomerang/binding",
                    "tetraex_boomerang/binding",
                    binding.replace("single_binding/", "rang_binding/"));
        }
        IModularItem.updateIdentifier(stack);
        return stack;
    }

    @SubscribeEvent
    public static void upgradeLegacyInventory(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().f_46443_) {
            return;
        }
        var inventory = event.player.m_150109_();
        for (var i = 0; i < inventory.m_6643_(); i++) {
            var old = inventory.m_8020_(i);
            var migrated = migrate(old);
            // The identity comparison relies on migrate returning the same instance when nothing
            // changed, so untouched slots are not rewritten.
            if (migrated != old) {
                inventory.m_6836_(i, migrated);
            }
        }
    }
}
