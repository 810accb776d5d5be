// Stand-in for Tetra.
package se.mickelus.tetra.items.modular.impl.bow;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

import se.mickelus.tetra.effect.ItemEffect;
import se.mickelus.tetra.items.modular.ModularItem;

// tetra:modular_bow: drawn while used, shoots an arrow on release (no ammo needed in the stand-in).
public class ModularBowItem extends ModularItem {
    private static final ItemEffect DRAW_SPEED = ItemEffect.get("draw_speed");

    public ModularBowItem(Item.Properties properties) { super(properties, "bow"); }

    // Ticks for a full draw: 20, one less per level of draw_speed, at least 1.
    public int getDrawDuration(LivingEntity entity, ItemStack stack) { return Math.max(1, 20 - getEffectLevel(stack, DRAW_SPEED)); }

    @Override public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (isBroken(stack)) return InteractionResultHolder.m_19100_(stack);
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override public UseAnim m_6164_(ItemStack stack) { return UseAnim.BOW; }

    @Override public int m_8105_(ItemStack stack) { return 72000; }

    // The arrow's speed grows with the drawn share of getDrawDuration; under a tenth nothing is shot.
    @Override public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int remaining) {
        float progress = Math.min(1f, (m_8105_(stack) - remaining) / (float) getDrawDuration(entity, stack));
        if (level.f_46443_ || progress < 0.1f) return;
        Arrow arrow = new Arrow(level, entity);
        arrow.m_37251_(entity, entity.m_146909_(), entity.m_146908_(), 0, progress * 3, 1);
        level.m_7967_(arrow);
        stack.m_41622_(1, entity, user -> { });
    }
}
