// Stand-in for Majrusz's Progressive Difficulty.
package com.majruszsdifficulty.itemsets;

// one bonus of a set: its id (a translation key) and how many pieces of the set must be worn
public class ItemSetBonus {
    private final String id;
    private final int required;

    public ItemSetBonus(String id, int required) { this.id = id; this.required = required; }

    public boolean isMet(int worn) { return worn >= required; }
}
