/*
 * Exposes each player's recorded exam result to PlaceholderAPI under the rpdrivingschool
 * identifier, reading data.yml and config through the shared plugin instance.
 */
package com.teldarel.rpdrivingschool;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.OfflinePlayer;

public class placeholder extends PlaceholderExpansion{

    @Override
    public String getIdentifier() {
        return "rpdrivingschool";
    }

    @Override
    public String getAuthor() {
        return "SampleMaker";
    }

    @Override
    public String getVersion() {
        return main.instance.getDescription().getVersion();
    }

    @Override
    public String getName() {
        return "RPDrivingSchool";
    }

    @Override
    public String onRequest(OfflinePlayer p, String Params) {
        if (Params.equalsIgnoreCase("result")) {
            // Returns the stored label, or "Not Found" when the player has none.
            return main.instance.getDataConfig().getString(p.getUniqueId() + ".result", "Not Found");
        }

        if (Params.equalsIgnoreCase("has_license")) {
            // A stored label equal, ignoring case, to value.exam_passed maps to Yes, and to
            // value.exam_failed maps to No; a missing result gives No; any other stored text is
            // returned unchanged.
            String has = main.instance.getDataConfig().getString(p.getUniqueId() + ".result", "No");
            if(has.equalsIgnoreCase(main.instance.getConfig().getString("value.exam_passed", "Passed"))) {
                has = "Yes";
            } else if (has.equalsIgnoreCase(main.instance.getConfig().getString("value.exam_failed", "Failed"))){
                has = "No";
            }
            return has;
        }

        // Any other parameter yields null.
        return null;

    }

}
