// Stand-in for com.jwplayer.pub.api.FriendlyAdObstructions (JW Player SDK 4): the friendly obstructions registered with a player.
package com.jwplayer.pub.api;

import java.util.ArrayList;
import java.util.List;

public class FriendlyAdObstructions {
    private final List<FriendlyObstruction> obstructions = new ArrayList<>();

    public void addObstruction(FriendlyObstruction obstruction) {
        obstructions.add(obstruction);
    }

}
