/*
 * Drives the bjmidlet game through MicroEmulator's headless device, acting only through the
 * screens and commands a player would use and then reading the game's fields to check the outcome.
 * Each test starts a fresh emulator in start(), then chains the helpers: press and select fire
 * commands, shows and alert poll until the expected screen is current, and trade strings those
 * steps into a whole buy or sell. Random outcomes are made repeatable by nextEvent, which swaps
 * the game's static rand field for a seeded Random before each trip.
 */
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.junit.Before;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.*;

/** Plays bjmidlet the way a player does, on MicroEmulator's headless phone. */
public class bjmidletTest {
    /**
     * Inclusive low and high price for each goods index 0..4, checked against the number at the
     * end of each list entry.
     */
    static final long[][] BANDS = {{15001, 29999}, {51, 299}, {1001, 3499}, {5001, 14999}, {601, 2499}};
    static final String EMPTY = "0台走私汽车0假冒化妆品0瓶假白酒0本色情书刊0台水货手机";

    bjmidlet g;
    DisplayAccess da;

    @Before
    public void start() throws Exception {
        // Set before Headless.main so that AWT starts headless on machines without a display.
        System.setProperty("java.awt.headless", "true");
        // The system class loader lets the emulator load bjmidlet from the test classpath.
        Headless.main(new String[] {"--appclassloader", "system", "bjmidlet"});
        g = (bjmidlet) MIDletBridge.getCurrentMIDlet();
        da = MIDletBridge.getMIDletAccess().getDisplayAccess();
        shows(g.formks);
    }

    /** Waits for Display.setCurrent to show d. */
    void shows(Displayable d) throws InterruptedException {
        // Polls for up to 100 × 20 ms, about two seconds, because the screen change may reach the
        // display after the command returns.
        for (int i = 0; i < 100 && da.getCurrent() != d; i++) Thread.sleep(20);
        assertSame(d, da.getCurrent());
    }

    /** Presses the command with this label on d. */
    void press(Displayable d, String label) throws Exception {
        // getCommands is not public MIDP API, so it is found by reflection; its result is taken to
        // be a Vector of Command, and the first command whose label matches is fired.
        Method commands = Displayable.class.getDeclaredMethod("getCommands");
        commands.setAccessible(true);
        for (Object c : (Vector<?>) commands.invoke(d)) {
            if (((Command) c).getLabel().equals(label)) {
                da.commandAction((Command) c, d);
                return;
            }
        }
        fail("no command " + label);
    }

    void select(List list, int index) {
        // An implicit List reports a choice as SELECT_COMMAND with the list already selected, so
        // the index is set first.
        list.setSelectedIndex(index, true);
        da.commandAction(List.SELECT_COMMAND, list);
    }

    /** Goods (0..4) → 购买 (0) or 卖出 (1) → quantity → 确定. */
    void trade(int goods, int op, String quantity) throws Exception {
        select(g.l, goods);
        shows(g.l1);
        select(g.l1, op);
        shows(g.form1);
        ((TextField) g.form1.get(0)).setString(quantity);
        press(g.form1, "确定");
    }

    long price(int goods) {
        String s = g.l.getString(goods);
        // Takes the digits after the last space, so an entry ending in " 1500" gives 1500.
        return Long.parseLong(s.substring(s.lastIndexOf(' ') + 1));
    }

    String summary() {
        return ((StringItem) g.form1.get(1)).getText();
    }

    String alert() throws InterruptedException {
        // If no Alert shows within about two seconds, the cast or getString throws instead of an
        // assertion failing.
        for (int i = 0; i < 100 && !(da.getCurrent() instanceof Alert); i++) Thread.sleep(20);
        return ((Alert) da.getCurrent()).getString();
    }

    /** Seeds the game's Random so that the next trip draws this event (0: none). */
    void nextEvent(int event) throws Exception {
        // Only the first nextInt of the seeded Random is tested; nextInt may be negative, and
        // those seeds never match because their remainder is negative. Later draws are whatever
        // that seed happens to give.
        long seed = 0;
        while (new Random(seed).nextInt() % 24 != event) seed++;
        Field rand = bjmidlet.class.getDeclaredField("rand");
        rand.setAccessible(true);
        // set(null, ...) works only because rand is static.
        rand.set(null, new Random(seed));
    }

    void travelToDay39() throws Exception {
        // Thirty-eight trips take day 1 to day 39; event 0 each time keeps news from changing
        // prices or cash.
        for (int i = 0; i < 38; i++) {
            nextEvent(0);
            press(g.l, "北京站");
        }
        assertEquals("黑市价格表39/40天", g.l.getTitle());
    }

    @Test
    public void startShowsTitleScreen() throws Exception {
        assertEquals("北京浮生记", g.formks.getTitle());
        assertNotNull(((ImageItem) g.formks.get(0)).getImage());
        press(g.formks, "开始");
        shows(g.l);

        // Pausing and resuming must return to the price list without adding items to form1 or l1.
        MIDletBridge.getMIDletAccess().pauseApp();
        MIDletBridge.getMIDletAccess().startApp();
        shows(g.l);
        assertEquals(2, g.form1.size());
        assertEquals(2, g.l1.size());
    }

    @Test
    public void priceListHoldsFiveGoodsInTheirBands() throws Exception {
        press(g.formks, "开始");
        shows(g.l);
        assertEquals("黑市价格表1/40天", g.l.getTitle());
        assertEquals(5, g.l.size());
        for (int i = 0; i < 5; i++) {
            assertTrue(g.l.getString(i), price(i) >= BANDS[i][0] && price(i) <= BANDS[i][1]);
        }
        assertTrue(g.l.getTicker().getString().contains("2000现金" + EMPTY));
    }

    @Test
    public void buy() throws Exception {
        press(g.formks, "开始");
        long p = price(1);
        trade(1, 0, "3");
        shows(g.l);
        assertEquals(2000 - 3 * p, g.xj);
        assertTrue(summary().contains("化妆品 3\n") && summary().contains("库存 3/100"));
        assertTrue(g.l.getTicker().getString().contains((2000 - 3 * p) + "现金0台走私汽车3假冒化妆品"));

        // After three units at no more than 299 each, cash is at least 1103, below goods 0's
        // lowest price of 15001, so the purchase must be refused and leave cash and ches
        // unchanged.
        trade(0, 0, "1");
        assertEquals("俺的钱不够买这么多东西还是俺家没有地方了?", alert());
        da.commandAction(Alert.DISMISS_COMMAND, da.getCurrent());
        shows(g.form1);
        assertEquals(2000 - 3 * p, g.xj);
        assertEquals(0, bjmidlet.ches);

        g.xj = 1000000;
        ((TextField) g.form1.get(0)).setString("98");
        press(g.form1, "确定");
        assertEquals(3, g.kucun);
        assertEquals(1000000, g.xj);
        ((TextField) g.form1.get(0)).setString("");
        press(g.form1, "确定");
        shows(g.l);
        assertEquals(3, g.kucun);
        assertEquals(1000000, g.xj);
        trade(1, 0, "97");
        assertEquals(100, g.kucun);

        // Negative and non-numeric quantities both raise the same error alert, for buying and for
        // selling.
        trade(1, 0, "-5");
        assertEquals("输入数量有错误", alert());
        trade(1, 1, "-");
        assertEquals("输入数量有错误", alert());
        assertEquals(100, g.kucun);
    }

    @Test
    public void sell() throws Exception {
        press(g.formks, "开始");
        trade(1, 0, "3");
        shows(g.l);
        long cash = g.xj;
        trade(1, 1, "2");
        shows(g.l);
        assertEquals(cash + 2 * price(1), g.xj);
        // Selling 2 of the 3 held leaves 1 in pins.
        assertEquals(1, bjmidlet.pins);

        // Only 1 is left, so asking to sell 2 must be refused with cash untouched.
        trade(1, 1, "2");
        assertEquals("俺家没有那么多货可以卖呀!!", alert());
        assertEquals(cash + 2 * price(1), g.xj);
        assertEquals(1, bjmidlet.pins);
    }

    @Test
    public void cancelReturnsToPriceList() throws Exception {
        press(g.formks, "开始");
        select(g.l, 2);
        shows(g.l1);
        select(g.l1, 0);
        shows(g.form1);
        press(g.form1, "取消");
        shows(g.l);
    }

    @Test
    public void eachStationRollsPricesAndMovesTheDay() throws Exception {
        press(g.formks, "开始");
        String[] stations = {"北京站", "建国门", "东直门", "西直门", "复兴门"};
        for (int day = 2; day <= 6; day++) {
            nextEvent(0);
            press(g.l, stations[day - 2]);
            assertEquals("黑市价格表" + day + "/40天", g.l.getTitle());
            for (int i = 0; i < 5; i++) {
                assertTrue(g.l.getString(i), price(i) >= BANDS[i][0] && price(i) <= BANDS[i][1]);
            }
        }
    }

    @Test
    public void newsEventsSpikeAPriceOrFine() throws Exception {
        press(g.formks, "开始");
        // Inclusive raised price bands for goods 0..4 under events 1..5; event n raises goods n-1.
        long[][] spikes = {{70001, 199999}, {3001, 7999}, {30001, 49999}, {60001, 109999}, {8001, 12999}};
        for (int event = 1; event <= 5; event++) {
            nextEvent(event);
            press(g.l, "北京站");
            assertTrue(g.l.getString(event - 1),
                    price(event - 1) >= spikes[event - 1][0] && price(event - 1) <= spikes[event - 1][1]);
        }
        // Events 6..8 keep (n-1)/n of the cash with long division: from 2000, event 6 leaves 19 ×
        // 2000 / 20 = 1900.
        int[] parts = {20, 5, 10};
        for (int event = 6; event <= 8; event++) {
            long cash = g.xj;
            nextEvent(event);
            press(g.l, "北京站");
            assertEquals((parts[event - 6] - 1) * cash / parts[event - 6], g.xj);
        }
    }

    @Test
    public void day40SellsEverythingAndStartsANewGame() throws Exception {
        press(g.formks, "开始");
        trade(1, 0, "1");
        shows(g.l);
        travelToDay39();
        long cash = g.xj;
        nextEvent(0);
        press(g.l, "北京站");
        // On day 40 the one unit held is sold at that day's price, so the final sum is the cash
        // plus one price of goods 1.
        long total = cash + price(1);
        assertTrue(alert().contains("赚了\n" + total + "\n你没有赚到一百万以上")
                && alert().contains(total < 2000 ? "超级穷鬼" : "街头乞讨者"));
        // The game is reset as soon as the alert appears, before it is dismissed.
        assertEquals(2000, g.xj);
        assertEquals(0, g.kucun + bjmidlet.pins);
        assertEquals("黑市价格表1/40天", g.l.getTitle());
        assertTrue(g.l.getTicker().getString().contains("2000现金" + EMPTY));
        da.commandAction(Alert.DISMISS_COMMAND, da.getCurrent());
        // Dismissing the final alert leads back to the title screen rather than to the price list.
        shows(g.formks);

        press(g.formks, "开始");
        select(g.l, 1);
        select(g.l1, 0);
        shows(g.form1);
        // A new game's trade form must show the reset cash and an empty store.
        assertTrue(summary(), summary().startsWith("现金 2000\n") && summary().endsWith("库存 0/100"));
        ((TextField) g.form1.get(0)).setString("1");
        press(g.form1, "确定");
        assertEquals(2000 - price(1), g.xj);
    }

    @Test
    public void aMillionShowsOneRewardPicture() throws Exception {
        Image start = ((ImageItem) g.formks.get(0)).getImage();
        press(g.formks, "开始");
        travelToDay39();
        g.xj = 1000000;
        nextEvent(0);
        press(g.l, "北京站");
        assertTrue(alert().contains("百万富翁"));
        // A score of a million replaces the title image while the form still holds a single item.
        assertEquals(1, g.formks.size());
        assertNotSame(start, ((ImageItem) g.formks.get(0)).getImage());
    }
}
