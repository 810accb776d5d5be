/*
 * Holds the flight tuning for one rang kind, and forKind chooses a preset by kind name. For
 * returning kinds the compact constructor replaces the given curve with PI divided by
 * outboundTicks, so those literal curve values are discarded. For example, 44 outbound ticks give
 * about 0.0714 radians per tick.
 */
package selvavo.tetraextras;

public record RangFlight(
        boolean returns,
        double launchSpeed,
        double returnSpeed,
        int outboundTicks,
        double curve,
        float damageMultiplier,
        double knockback
) {
    public RangFlight {
        // Returning rangs turn half a circle over the outbound flight.
        if (returns) {
            curve = Math.PI / outboundTicks;
        }
    }

    public static RangFlight forKind(String kind) {
        return switch (kind) {
            case "three_wing" -> new RangFlight(true, 1.2, 1.0, 44, 0.08, 1.0f, 0.0);
            case "four_wing" -> new RangFlight(true, 1.15, 1.02, 46, 0.075, 1.0f, 0.0);
            case "five_wing" -> new RangFlight(true, 1.2, 1.05, 48, 0.07, 1.0f, 0.0);
            case "six_wing" -> new RangFlight(true, 1.25, 1.08, 50, 0.065, 1.0f, 0.0);
            case "seven_wing" -> new RangFlight(true, 1.3, 1.1, 52, 0.06, 1.0f, 0.0);
            case "cross" -> new RangFlight(true, 1.05, 0.95, 50, 0.075, 1.0f, 0.0);
            case "hammer" -> new RangFlight(true, 0.85, 0.8, 36, 0.065, 1.2f, 1.0);
            case "hooked" -> new RangFlight(true, 1.1, 0.9, 46, 0.09, 1.0f, 0.0);
            // The only non-returning preset, so its 0.0 curve and zero return speed stay as given.
            case "hunting" -> new RangFlight(false, 1.4, 0.0, 40, 0.0, 1.35f, 0.4);
            // Also covers boomerang, pickarang and the empty kind, since none of them has its own
            // case.
            default -> new RangFlight(true, 1.1, 0.95, 42, 0.08, 1.0f, 0.0);
        };
    }
}
