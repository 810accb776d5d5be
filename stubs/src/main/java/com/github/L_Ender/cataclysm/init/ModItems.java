// Stand-in for L_Ender's Cataclysm: registers the mod's items and cursed sandstorm under "cataclysm:" when loaded (the
// loader loads it as the entrypoint named in host-mods.toml), and holds the relics' shared moves.
package com.github.L_Ender.cataclysm.init;

import com.github.L_Ender.cataclysm.client.render.CMItemstackRenderer;
import com.github.L_Ender.cataclysm.items.*;
import java.util.List;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.registries.ForgeRegistries;

public final class ModItems {
    public static final ToolAction SHIELD_BLOCK = ToolAction.get("shield_block");
    public static final EntityType<Sandstorm> CURSED_SANDSTORM = EntityType.Builder.<Sandstorm>m_20704_(Sandstorm::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20712_("cursed_sandstorm");

    static {
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("cataclysm", "cursed_sandstorm"), CURSED_SANDSTORM);
        for (String name : "ignitium_ingot witherite_ingot cursium_ingot".split(" ")) reg(name, new Item(new Item.Properties()));
        for (String id : ("ancient_spear meat_shredder azure_sea_shield black_steel_targe bulwark_of_the_flame the_incinerator astrape athame brontes ceraunus coral_bardiche"
                + " coral_spear cursed_bow gauntlet_of_bulwark gauntlet_of_guard gauntlet_of_maelstrom infernal_forge khopesh laser_gatling soul_render the_annihilator"
                + " the_immolator tidal_claws void_assault_shoulder_weapon void_forge wither_assault_shoulder_weapon wrath_of_the_desert void_core").split(" ")) {
            Item.Properties p = new Item.Properties().m_41503_(1000).m_41486_();
            Item item = switch (id) {
                case "ancient_spear" -> new Ancient_Spear(p);
                case "meat_shredder" -> new Meat_Shredder(Tiers.NETHERITE, 5, -2.4F, p);
                case "the_incinerator" -> new The_Incinerator(Tiers.NETHERITE, 11, -3F, p);
                case "coral_bardiche" -> new Coral_Bardiche(p);
                case "coral_spear" -> new Coral_Spear(p);
                case "cursed_bow" -> new Cursed_bow(p);
                case "gauntlet_of_bulwark" -> new Gauntlet_of_Bulwark(p);
                case "gauntlet_of_guard" -> new Gauntlet_of_Guard(p);
                case "gauntlet_of_maelstrom" -> new Gauntlet_of_Maelstrom(p);
                case "soul_render" -> new Soul_Render(p);
                default -> new Relic(id, p);
            };
            reg(id, item);
            // the relics with a class of their own are drawn by the item stack renderer
            if (!(item instanceof Relic)) BlockEntityWithoutLevelRenderer.CUSTOM.put(item, CMItemstackRenderer.INSTANCE);
        }
    }

    private static void reg(String name, Item item) { ForgeRegistries.ITEMS.register(new ResourceLocation("cataclysm", name), item); }

    public static InteractionResultHolder<ItemStack> start(Player player, InteractionHand hand) {
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    public static Vec3 ahead(LivingEntity user, double distance) { return user.m_146892_().m_82549_(user.m_20154_().m_82490_(distance)); }

    // living entities within radius of a point, the user left out
    public static List<LivingEntity> near(LivingEntity user, Vec3 at, double radius) {
        List<LivingEntity> found = user.m_9236_().m_45976_(LivingEntity.class, new AABB(at, at).m_82400_(radius));
        found.remove(user);
        return found;
    }

    public static void strike(LivingEntity user, LivingEntity target, float damage) {
        target.m_6469_(user instanceof Player player ? user.m_269291_().playerAttack(player) : user.m_269291_().m_269390_(user, user), damage);
    }

    // The other relics: shields block, the desert's wrath shoots sandstorms, the forges slam the ground around a block,
    // the forges, Brontes and the tidal claws add hit effects.
    public static class Relic extends Item {
        private final String id;

        public Relic(String id, Item.Properties properties) { super(properties); this.id = id; }

        @Override public UseAnim m_6164_(ItemStack stack) {
            return id.matches("azure_sea_shield|black_steel_targe|bulwark_of_the_flame") ? UseAnim.BLOCK : id.equals("wrath_of_the_desert") ? UseAnim.BOW : UseAnim.NONE;
        }
        @Override public int m_8105_(ItemStack stack) { return m_6164_(stack) == UseAnim.NONE ? 0 : 72000; }
        @Override public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
            return m_6164_(player.m_21120_(hand)) == UseAnim.NONE ? super.m_7203_(level, player, hand) : start(player, hand);
        }
        @Override public boolean canPerformAction(ItemStack stack, ToolAction action) { return action == SHIELD_BLOCK && m_6164_(stack) == UseAnim.BLOCK; }
        @Override public void m_5551_(ItemStack stack, Level level, LivingEntity user, int remaining) {
            if (m_6164_(stack) != UseAnim.BOW || level.f_46443_ || m_8105_(stack) - remaining < 10) return;
            Sandstorm storm = CURSED_SANDSTORM.m_20615_(level);
            storm.m_5602_(user);
            storm.m_146884_(user.m_146892_());
            storm.m_20256_(user.m_20154_().m_82490_(1.5));
            level.m_7967_(storm);
            stack.m_41622_(1, user, e -> {});
        }
        @Override public InteractionResult m_6225_(UseOnContext context) {
            Player player = context.m_43723_();
            if (!id.endsWith("_forge") || player == null) return InteractionResult.PASS;
            if (!context.m_43725_().f_46443_) {
                for (LivingEntity e : near(player, Vec3.m_82512_(context.m_8083_()), 3)) {
                    strike(player, e, 6);
                    if (id.equals("infernal_forge")) e.m_20254_(5);
                }
                player.m_36335_().m_41524_(this, 40);
            }
            return InteractionResult.m_19078_(context.m_43725_().f_46443_);
        }
        @Override public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
            switch (id) {
                case "infernal_forge" -> target.m_20254_(4);
                case "void_forge", "brontes" -> target.m_147240_(1, attacker.m_20185_() - target.m_20185_(), attacker.m_20189_() - target.m_20189_());
                case "tidal_claws" -> target.m_147207_(new MobEffectInstance(MobEffects.f_19597_, 60, 1), attacker);
                default -> {}
            }
            stack.m_41622_(1, attacker, e -> {});
            return true;
        }
    }

    // flies straight for 5 seconds and hurts the first living entity it meets for 6
    public static class Sandstorm extends Projectile {
        private int age;

        public Sandstorm(EntityType<? extends Sandstorm> type, Level level) { super(type, level); m_20242_(true); }

        @Override public void m_8119_() {
            super.m_8119_();
            if (m_9236_().f_46443_) return;
            if (++age > 100) { m_146870_(); return; }
            HitResult hit = ProjectileUtil.m_278158_(this, e -> e != m_19749_() && e instanceof LivingEntity && e.m_6084_());
            if (hit.m_6662_() != HitResult.Type.MISS) m_6532_(hit);
            else m_146884_(m_20182_().m_82549_(m_20184_()));
        }
        @Override protected void m_5790_(EntityHitResult hit) { hit.m_82443_().m_6469_(m_269291_().m_269390_(this, m_19749_()), 6); m_146870_(); }
        @Override protected void m_8060_(BlockHitResult hit) { m_146870_(); }
    }
}
