/*
 * Drives Tetra workbenches and crafting grids in a fresh server level per test. It checks forge
 * qualities and their stat effects, the forging history in tooltips, reforging, benches that
 * supply a hammer tier, the workbench recipe that wears a hammer, and hammer tool levels. Helpers
 * build hammers and hook axes module by module, place a bench at Ann's position and fill its
 * slots, then tweak, repair or craft through the tile. Most assertions match tooltip text read
 * through tip, so they depend on the exact wording.
 */
package selvavo.tetraextras;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import com.mojang.authlib.GameProfile;
import net.minecraft.server.level.*;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.*;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraft.world.entity.item.ItemEntity;
import org.junit.jupiter.api.Test;

import se.mickelus.tetra.blocks.workbench.WorkbenchTile;
import se.mickelus.tetra.items.modular.IModularItem;
import se.mickelus.tetra.items.modular.impl.bow.ModularBowItem;
import se.mickelus.tetra.module.schematic.RepairSchematic;

/** Jobs 18-26: forge quality, forging history, reforge and the workbenches. */
class ForgeTest {
    /**
     * The hammer_dig action that every tier check here asks about.
     */
    static final ToolAction H = ToolAction.get("hammer_dig");
    static final String BASIC = "tetra:basic_workbench", IRON = "tetraex:iron_workbench", INGOT = "minecraft:iron_ingot";
    final ServerLevel level = new ServerLevel(Level.f_46428_);
    final ServerPlayer ann = pl("Ann");
    /**
     * Raised on every tweak so each call writes a grip value different from the last.
     */
    int step;
    WorkbenchTile t;
    IItemHandlerModifiable slots;

    static ItemStack of(String id) { return new ItemStack(Host.get(ForgeRegistries.ITEMS, id)); }
    ServerPlayer pl(String name) { return new ServerPlayer(level, new GameProfile(UUID.randomUUID(), name)); }
    static ItemStack hammer(String l, String r) {
        ItemStack s = of("tetra:modular_double");
        IModularItem.putModuleInSlot(s, "double/head_left", "double/basic_hammer_left", "basic_hammer/" + l);
        IModularItem.putModuleInSlot(s, "double/head_right", "double/basic_hammer_right", "basic_hammer/" + r);
        return s;
    }
    static ItemStack hammer() { return hammer("iron", "iron"); }
    /**
     * Starts from an iron hammer and swaps one side's head for an iron hook axe head.
     */
    static ItemStack axe(String side) {
        ItemStack s = hammer();
        IModularItem.putModuleInSlot(s, "double/head_" + side, "double/tetraex_hook_axe_head_" + side, "hook_axe/iron");
        return s;
    }
    /**
     * Writes the quality string straight under ForgeQuality.KEY and returns the same stack for
     * chaining.
     */
    static ItemStack q(ItemStack s, String quality) { s.m_41784_().m_128359_(ForgeQuality.KEY, quality); return s; }
    String tip(ItemStack s) { return s.m_41651_(ann, TooltipFlag.NORMAL).toString(); }
    /**
     * The block goes at Ann's position each time, so t and slots always refer to the latest bench.
     * The given stacks fill slots 0 onward.
     */
    WorkbenchTile bench(String id, ItemStack... in) {
        level.m_46597_(ann.m_20183_(), Host.get(ForgeRegistries.BLOCKS, id).m_49966_());
        t = (WorkbenchTile) level.m_7702_(ann.m_20183_());
        slots = (IItemHandlerModifiable) t.getCapability(ForgeCapabilities.ITEM_HANDLER).orElse(null);
        for (int i = 0; i < in.length; i++) slots.setStackInSlot(i, in[i]);
        return t;
    }
    void tweak(ServerPlayer p) { t.tweak(p, "double/head_left", Map.of("grip", ++step)); }
    /**
     * The anonymous schematic forces its required hammer level to the given number. The hammer
     * starts from m_41721_(100), the value that job22 expects m_41773_ to fall below, and an iron
     * ingot sits in slot 1.
     */
    void repair(String bench, int hammer) {
        ItemStack s = hammer();
        var r = new RepairSchematic((IModularItem) s.m_41720_(), "d") {
            @Override public Map<ToolAction, Integer> getRequiredToolLevels(ItemStack s, ItemStack[] m) { return Map.of(H, hammer); }
        };
        s.m_41721_(100);
        bench(bench, s, of(INGOT)).setCurrentSchematic(r, r.getSlot(s));
        t.craft(ann);
    }

    // the grid's recipe result, taken from the result slot
    ItemStack take(TransientCraftingContainer grid) {
        // Looks up the grid's crafting recipe and assembles its result. ResultSlot's take logic
        // then runs for Ann, and that logic writes remaining items such as the worn hammer back
        // into the grid.
        ItemStack out = level.m_7465_().m_44015_(RecipeType.f_44107_, grid, level).orElseThrow().m_5874_(grid, level.m_9598_());
        new ResultSlot(grid).m_142406_(ann, out);
        return out;
    }

    // crafts an iron workbench; the hammer given back
    ItemStack craft(ItemStack hammer) {
        var grid = new TransientCraftingContainer(null, 3, 2);
        // A 3x2 grid with the hammer top-centre, the basic bench bottom-centre and ingots in the
        // other four slots. Slot 1 holds what is left of the hammer after the take.
        String[] in = {INGOT, "", INGOT, INGOT, BASIC, INGOT};
        for (int i = 0; i < 6; i++) grid.m_6836_(i, i == 1 ? hammer : of(in[i]));
        assertEquals(IRON, take(grid).m_41720_().toString());
        return grid.m_8020_(1);
    }

    @Test
    void job18Quality() {
        var grid = new TransientCraftingContainer(null, 1, 1);
        grid.m_6836_(0, of("stick")); // a test data pack's recipe: a stick makes a modular double
        ItemStack crafted = take(grid);
        bench(BASIC, hammer());
        tweak(ann);
        // Both a freshly crafted item and one tweaked at a bench must show a quality line.
        assertTrue(tip(crafted).contains("Quality: ") && tip(t.getTargetItemStack()).contains("Quality: "));
        assertTrue(tip(q(crafted, "brutal")).contains("Quality: Brutal, Damage +20%, Speed -15%"));
    }

    @Test
    void job19QualityEffects() {
        ItemStack axe = axe("left"), bow = q(of("tetra:modular_bow"), "quickdraw");
        ann.m_150109_().m_6836_(0, axe);
        // The expected damage is 1.1 times the attribute read before any quality is set, so
        // masterwork has to add exactly 10%.
        double damage = ann.m_21133_(Attributes.f_22281_) * 1.1;
        q(axe, "masterwork");
        var stone = Host.get(ForgeRegistries.BLOCKS, "stone").m_49966_();
        // The list's 598 is the expected max durability of a sturdy axe, and 17 the quickdraw
        // bow's draw duration.
        assertEquals(List.of(damage, 1.1f, 598, 17), List.of(ann.m_21133_(Attributes.f_22281_), ann.getDigSpeed(stone, null),
                q(axe, "sturdy").m_41776_(), ((ModularBowItem) bow.m_41720_()).getDrawDuration(ann, bow)));
        // relic bow: 10 ticks count 12, the arrow flies at d*d + 2d = 1.56 (d = .6): 4 damage, -5%
        ServerPlayer bob = pl("Bob");
        bob.m_6034_(0.5, 0, 1.5);
        level.m_7967_(bob);
        IModularItem.putModuleInSlot(bow, "bow/stave", "bow/tetraex_relic", "cursed_bow/iron");
        ann.gameType = GameType.CREATIVE;
        ann.m_150109_().m_6836_(0, bow);
        bow.m_41682_(level, ann, InteractionHand.MAIN_HAND);
        for (int i = 0; i < 10; i++) ann.m_8119_();
        ann.m_21253_();
        level.m_8793_(() -> true);
        // 20 - 4 * .95 = 16.2 is Bob's expected health after one shot.
        assertEquals(20 - 4 * .95f, bob.m_21223_(), 1e-5);
        // a guarded shield in each hand: both count
        ann.m_21008_(InteractionHand.MAIN_HAND, q(of("tetra:modular_shield"), "guarded"));
        ann.m_21008_(InteractionHand.OFF_HAND, q(of("tetra:modular_shield"), "guarded"));
        // Each guarded shield adds 1 armour, and both hands count, giving 2.
        assertEquals(2, ann.m_21133_(Attributes.f_22284_));
    }

    @Test
    void job20History() {
        bench(BASIC, hammer());
        for (var p : List.of(ann, pl("Bob"), ann)) tweak(p);
        // The lookahead bars any ", Worked" after Bob's entry: Ann's third tweak adds nothing,
        // because she is already the forger.
        assertTrue(tip(t.getTargetItemStack()).matches(".*Forged by Ann, Worked by Bob(?!, Worked).*"));
    }

    @Test
    void job21Reforge() {
        ann.f_36078_ = 1;
        bench(BASIC, q(hammer(), "coarse"), new ItemStack(Host.get(ForgeRegistries.ITEMS, INGOT), 3));
        t.performAction(ann, t.getAvailableActions(ann)[0].getKey());
        t.craft(ann);
        t.craft(ann);
        ItemStack s = t.getTargetItemStack();
        // Two crafts use only one of the three ingots and raise repairCount to 1. f_36078_, set to
        // 1 above, must end at 0.
        assertEquals(List.of(2, 0, 1, true, SoundEvents.f_11671_), List.of(slots.getStackInSlot(1).m_41613_(), ann.f_36078_,
                s.m_41783_().m_128451_("repairCount"), tip(s).matches(".*Quality: .*Forged by Ann.*"), level.sounds.get(0).sound()));
    }

    @Test
    void job22TieredBench() { // no hammer carried: the bench supplies its tier and absorbs the work; a carried one is worn
        assertEquals(Map.of(H, 2), bench(IRON).getAvailableTools(ann));
        repair(IRON, 2);
        // Read now, because the next repair call replaces t.
        boolean repaired = t.getTargetItemStack().m_41773_() < 100;
        ItemStack held = hammer("netherite", "netherite");
        ann.m_150109_().m_6836_(1, held);
        repair(IRON, 2);
        // The carried netherite hammer takes exactly 1 damage from the second repair.
        assertEquals(List.of(true, 1, true), List.of(repaired, held.m_41773_(), tip(of(IRON)).contains("Supplies a tier 2 hammer")));
        ItemStack pickaxe = of("tetra:modular_double"); // broken with a pickaxe, the bench drops itself
        IModularItem.putModuleInSlot(pickaxe, "double/head_left", "double/basic_pickaxe_left", "basic_pickaxe/iron");
        ann.m_21008_(InteractionHand.MAIN_HAND, pickaxe);
        ann.f_8941_.m_9280_(ann.m_20183_());
        // Passes if any item entity in the level is the iron workbench item.
        assertTrue(level.entities.stream().anyMatch(e -> e instanceof ItemEntity drop && drop.m_32055_().m_41720_().toString().equals(IRON)));
    }

    @Test
    void job23HammerRecipe() {
        ItemStack worn = hammer(), kept = hammer("awakened_supremium_ingot", "iron");
        worn.m_41721_(5);
        // protected: one durability left and still an ingredient
        kept.m_41784_().m_128405_("Damage", kept.m_41776_() - 1);
        // The worn hammer goes from 5 to 15 damage, 10 per craft. The hammer at max - 1 comes back
        // unchanged.
        assertEquals(List.of(15, kept.m_41776_() - 1), List.of(craft(worn).m_41773_(), craft(kept).m_41773_()));
    }

    @Test
    void job24HammerTier() {
        var item = (IModularItem) of("tetra:modular_double").m_41720_();
        // An iron and netherite hammer reports level 2. Swapping one head for a hook axe drops the
        // level to 0.
        assertEquals(List.of(2, 0), List.of(item.getToolLevel(hammer("iron", "netherite"), H),
                item.getToolLevel(axe("right"), H)));
    }

    @Test
    void job25EngineerHammer() {
        ItemStack hammer = of("immersiveengineering:hammer");
        ann.m_150109_().m_6836_(0, hammer);
        // A carried engineer's hammer counts as a tier-2 hammer even at a basic bench.
        assertEquals(Map.of(H, 2), bench(BASIC).getAvailableTools(ann));
        assertTrue(tip(hammer).contains("Works as a tier 2 hammer at Tetra workbenches"));
    }

    @Test
    void job26RepairSound() {
        repair(BASIC, 0);
        // With a required level of 0, a basic bench repair brings damage to 0, and the first
        // recorded sound is f_11671_.
        assertEquals(List.of(0, SoundEvents.f_11671_), List.of(t.getTargetItemStack().m_41773_(), level.sounds.get(0).sound()));
    }
}
