// Stand-in for Minecraft 1.20.1.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

import java.util.HashMap;
import java.util.Map;

// renderers by entity type, built from the registered providers
public class EntityRenderDispatcher {
    public final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();

    public void register(EntityType<?> type, EntityRendererProvider<?> provider) {
        renderers.put(type, provider.m_174009_(new EntityRendererProvider.Context(Minecraft.m_91087_().m_91291_())));
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> m_114382_(T entity) { return (EntityRenderer<? super T>) renderers.get(entity.m_6095_()); }
}
