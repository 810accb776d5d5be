/*
 * Collapses prefixes that appear doubled in material display names, so "Iron Iron Sword" becomes
 * "Iron Sword". forDisplay picks which raw prefixes count as doubled, and unique does the
 * collapsing.
 */
package selvavo.tetraextras;

import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MaterialNames {
    public static String forDisplay(String name, String displayedPrefixes, Collection<String> rawPrefixes) {
        if (displayedPrefixes == null || displayedPrefixes.isBlank()) return name;
        String displayed = displayedPrefixes.trim();
        List<String> repeated = rawPrefixes.stream().filter(Objects::nonNull).map(String::trim)
                .filter(prefix -> !prefix.isEmpty())
                .filter(prefix -> displayed.equals(prefix + " " + prefix))
                .toList();
        return unique(name, repeated);
    }

    public static String unique(String name, Collection<String> prefixes) {
        for (String value : prefixes) {
            if (value == null) continue;
            String prefix = value.trim();
            if (prefix.isEmpty()) continue;
            // Runs of two or more copies separated by whitespace, and bounded by whitespace or the
            // string ends, collapse to one copy, so "IronIron" is left as it is. quote and
            // quoteReplacement keep regex characters and $ literal.
            Pattern duplicate = Pattern.compile("(?<!\\S)" + Pattern.quote(prefix) + "(?:\\s+" + Pattern.quote(prefix) + ")+(?!\\S)");
            name = duplicate.matcher(name).replaceAll(Matcher.quoteReplacement(prefix));
        }
        return name;
    }
}
