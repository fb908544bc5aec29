/*
 * Exercises episode and route choice: picking an episode inline or from SelectNumFragment,
 * switching routes through ResourceFragment, and moving on at an episode's end or by the next
 * button. Picking and switching are throttled by times kept on the fragment, so tests either
 * expect the refusal toast or wind lastSwitchTime back.
 */
package com.dalsator.video_yygs.Activity;

import static org.junit.Assert.*;

import org.junit.Test;

public class EpisodeRouteTest extends PlayerHarness {
    @Test
    public void inlinePickPlaysFromZeroAndSharesThrottleWithPicker() throws Exception {
        open(0);
        playing("1-1.m3u8");
        idleFor(5);
        // After five seconds of play, picking the second episode in the list must start it at
        // position 0, not carry the second over.
        tap(f.recyclerNum, 1);
        playing("1-2.m3u8");
        assertTrue(f.gatherList.get(1).isclick);
        assertFalse(f.gatherList.get(0).isclick);
        assertEquals(0, f.currentPlayPosition);
        click(f.selectNum);
        pick(shown(SelectNumFragment.class), 2);
        // The picker shares the throttle with the inline list, so a pick straight after is refused
        // with "不可频繁选集" (no frequent episode picks) and selectionNum stays 1.
        assertEquals("不可频繁选集,请稍后再试！", toast());
        assertEquals(1, f.selectionNum);
    }

    @Test
    public void pickerFromLabelAndControllerPlaysPick() throws Exception {
        open(0);
        playing("1-1.m3u8");
        click(f.selectNum);
        SelectNumFragment picker = shown(SelectNumFragment.class);
        // type is 1 when the picker is opened from the label and 2 when opened from the
        // controller's xj button.
        assertEquals(1, picker.type);
        pick(picker, 2);
        playing("1-3.m3u8");
        assertNull(shown(SelectNumFragment.class));
        idleFor(3);
        click(f.controller.xj);
        assertEquals(2, shown(SelectNumFragment.class).type);
        assertEquals(2, picker.checked());
    }

    @Test
    public void routeSwitchKeepsSecondAndIsThrottled() throws Exception {
        open(0);
        playing("1-1.m3u8");
        idleFor(5);
        tap(f.recycler, 2);
        playing("q-1-1.mp4");
        // A route switch keeps the position: the new address must start at 5000 ms or later.
        assertTrue(video.getCurrentPosition() >= 5000);
        assertEquals("全2集>", f.selectNum.getText().toString());
        click(f.getView().findViewById(com.dalsator.video_yygs.R.id.xl));
        pick(shown(ResourceFragment.class), 1);
        assertEquals("不可频繁切换,请稍后！", toast());
        // Winds the last switch back 3000 ms so the throttle lets the next switch through without
        // waiting.
        f.lastSwitchTime -= 3000;
        click(f.controller.bfy);
        pick(shown(ResourceFragment.class), 1);
        playing("d-1-1.mp4");
    }

    @Test
    public void autoNextOnCompletionAndNextButton() throws Exception {
        open(0);
        playing("1-1.m3u8");
        // Six hundred seconds is the 600000 ms length every source reports, so the first episode
        // completes and the second starts.
        idleFor(600);
        playing("1-2.m3u8");
        click(f.controller.next);
        playing("1-3.m3u8");
        click(f.controller.next);
        // The third episode is the last of the three, so next only toasts "没有下一集了！" (no next
        // episode).
        assertEquals("没有下一集了！", toast());
    }
}
