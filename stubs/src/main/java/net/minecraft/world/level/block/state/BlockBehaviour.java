// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.level.block.state;

public abstract class BlockBehaviour {
    protected final Properties f_60439_;

    protected BlockBehaviour(Properties properties) { f_60439_ = properties; }

    public static class Properties {
        float destroyTime, explosionResistance;
        boolean hasCollision = true, requiresTool, canOcclude = true;

        public static Properties m_284310_() { return new Properties(); }
        public static Properties m_60926_(BlockBehaviour block) {
            Properties p = new Properties(), o = block.f_60439_;
            p.destroyTime = o.destroyTime; p.explosionResistance = o.explosionResistance;
            p.hasCollision = o.hasCollision; p.requiresTool = o.requiresTool; p.canOcclude = o.canOcclude;
            return p;
        }
        public Properties m_60913_(float destroyTime, float resistance) { this.destroyTime = destroyTime; explosionResistance = resistance; return this; }
        public Properties m_60978_(float strength) { return m_60913_(strength, strength); }
        public Properties m_60955_() { canOcclude = false; return this; }
        public Properties m_60910_() { hasCollision = false; canOcclude = false; return this; }
        public Properties m_60999_() { requiresTool = true; return this; }
    }
}
