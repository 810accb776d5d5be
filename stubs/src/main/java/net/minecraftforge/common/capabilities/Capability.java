// Stand-in for Minecraft Forge 47.
package net.minecraftforge.common.capabilities;

// A kind of capability a block entity, entity or stack can expose; compared by identity.
public final class Capability<T> {
    private final String name;

    public Capability(String name) { this.name = name; }

    @Override public String toString() { return "Capability[" + name + "]"; }
}
