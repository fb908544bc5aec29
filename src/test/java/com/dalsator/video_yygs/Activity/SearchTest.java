/*
 * Checks the search from the route label: it lists the backend's name matches, opens the picked
 * video on its first route at the current second, and refuses a second search soon after.
 */
package com.dalsator.video_yygs.Activity;

import static org.junit.Assert.*;

import org.junit.Test;

public class SearchTest extends PlayerHarness {
    @Test
    public void searchOpensPickedVideoAtSameSecond() throws Exception {
        open(0);
        playing("1-1.m3u8");
        idleFor(5);
        tap(f.recycler, 1);
        playing("d-1-1.mp4");
        click(f.route);
        SearchFragment search = shown(SearchFragment.class);
        // Two matches come back, listed as name and year; item 1 is "流浪地球2 2023".
        waitFor(() -> search.adapter.getCount() == 2);
        assertEquals("流浪地球2 2023", search.adapter.getItem(1));
        pick(search, 1);
        playing("2-1.m3u8");
        assertEquals("流浪地球2", f.name.getText().toString());
        assertEquals("lzm3u8", f.routeList.get(0).getClassTitle());
        assertTrue(video.getCurrentPosition() >= 5000);
        click(f.route);
        assertEquals("短时间内不可重复搜索,请稍后再试！", toast());
    }
}
