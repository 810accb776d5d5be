/*
 * Turns block drops into their smelted results when the breaking tool passes a set of ignitium
 * checks. doApply first tests the context and tool and hands back the original loot list if any
 * check fails. Otherwise it maps each drop through the level's smelting recipes into a new list.
 * The codec is registered on AdvancedCropLoot.REGISTRY when this class initialises.
 */
package selvavo.tetraextras;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.Optional;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;
import net.minecraftforge.registries.RegistryObject;

public class IgnitiumSmeltingLoot extends LootModifier {
    public static final RegistryObject<Codec<IgnitiumSmeltingLoot>> CODEC = AdvancedCropLoot.REGISTRY.register("ignitium_smelting",
            () -> RecordCodecBuilder.create(i -> codecStart(i).apply(i, IgnitiumSmeltingLoot::new)));

    /**
     * The body is empty, but calling it loads the class, and that runs the static CODEC
     * registration.
     */
    public static void register() {
    }

    public IgnitiumSmeltingLoot(LootItemCondition[] conditions) {
        super(conditions);
    }

    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> loot, LootContext context) {
        ItemStack tool = context.m_78953_(LootContextParams.f_81463_);
        // Smelting happens only when all of these hold: the tool exists, the context holds
        // f_81461_, the tool uses ignitium_ingot material with either an ignitium pickaxe head or
        // an ignitium RangTools mining head, and the EnchantmentHelper level is zero.
        if (tool == null || !context.m_78936_(LootContextParams.f_81461_)
                || !CataclysmAbilities.material(tool, "ignitium_ingot")
                || !(ToolMaterials.hasHead(tool, "pickaxe", "ignitium_ingot") || RangTools.ignitiumMiningHead(tool))
                || EnchantmentHelper.m_44843_(Enchantments.f_44985_, tool) > 0) return loot;

        ObjectArrayList<ItemStack> result = new ObjectArrayList<>();
        for (ItemStack drop : loot) {
            Optional<SmeltingRecipe> recipe = context.m_78952_().m_7465_()
                    .m_44015_(RecipeType.f_44108_, new SimpleContainer(drop), context.m_78952_());
            // A drop with no smelting recipe, or whose cooked result reports m_41619_, is kept as
            // it is.
            if (recipe.isEmpty()) {
                result.add(drop);
                continue;
            }
            ItemStack cooked = recipe.get().m_5874_(new SimpleContainer(drop), context.m_78952_().m_9598_());
            if (cooked.m_41619_()) {
                result.add(drop);
                continue;
            }
            // count is the product of both m_41613_ values and is split into copies capped by
            // m_41741_, so a count of 100 against a cap of 64 yields one stack of 64 and one of
            // 36.
            int count = cooked.m_41613_() * drop.m_41613_();
            while (count > 0) {
                ItemStack stack = cooked.m_41777_();
                stack.m_41764_(Math.min(count, stack.m_41741_()));
                result.add(stack);
                count -= stack.m_41613_();
            }
        }
        return result;
    }

    @Override
    public Codec<? extends IGlobalLootModifier> codec() {
        return CODEC.get();
    }
}
