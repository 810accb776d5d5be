/*
 * A global loot modifier that checks the stack read from the loot context with
 * ToolMaterials.advancedHoe and, on a match, passes the drops to the Advanced Netherite crop-drop
 * modifier and returns its result. Any other case returns the loot unchanged. The codec is
 * registered as advanced_crops in the tetraex loot modifier serializer registry, and codec() reads
 * it back from CODEC, so REGISTRY must have filled CODEC before codec() is called.
 */
package selvavo.tetraextras;

import com.autovw.advancednetherite.common.loot.CropDropsLootModifier;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class AdvancedCropLoot extends LootModifier {
    public static final DeferredRegister<Codec<? extends IGlobalLootModifier>> REGISTRY =
            DeferredRegister.create(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, "tetraex");

    public static final RegistryObject<Codec<AdvancedCropLoot>> CODEC = REGISTRY.register("advanced_crops",
            () -> RecordCodecBuilder.create(instance -> codecStart(instance).apply(instance, AdvancedCropLoot::new)));

    public AdvancedCropLoot(LootItemCondition[] conditions) { super(conditions); }

    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> loot, LootContext context) {
        ItemStack tool = context.m_78953_(LootContextParams.f_81463_);
        // A missing stack returns the drops untouched instead of reaching the crop modifier.
        if (tool == null || !ToolMaterials.advancedHoe(tool)) return loot;
        return NativeCrop.apply(loot, context);
    }

    @Override public Codec<? extends IGlobalLootModifier> codec() { return CODEC.get(); }

    private static final class NativeCrop {
        /**
         * Built with an empty condition array, so the wrapped modifier's own condition check
         * passes for any context; this class's conditions have already decided. The static field
         * is initialized the first time NativeCrop.apply runs, not when AdvancedCropLoot loads.
         */
        private static final CropDropsLootModifier MODIFIER = new CropDropsLootModifier(new LootItemCondition[0]);
        static ObjectArrayList<ItemStack> apply(ObjectArrayList<ItemStack> loot, LootContext context) {
            return MODIFIER.apply(loot, context);
        }
    }
}
