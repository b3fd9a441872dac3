/*
 * Runs a 40-day buy-and-sell trading game on a MIDP phone screen, with one MIDlet that also
 * handles every command. The constructor rolls five random prices and builds the screens, startApp
 * wires them up and shows the start form, and commandAction drives play. A travel command rerolls
 * prices, may fire a random news or fine event, and advances the day; picking an item on the price
 * list, then buy or sell on the second list, leads to the quantity form, whose OK button applies
 * the trade. Cash, per-item counts and the stock total are shared fields, and after each change
 * the ticker text and the summary at form1 index 1 are rebuilt from them. When the day counter
 * reaches 40, held goods are sold at current prices, a tier message is shown, and csdestroy resets
 * the state for a new game.
 */
import java.util.Date;
import java.util.Random;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;
import javax.microedition.lcdui.Ticker;
import javax.microedition.midlet.MIDlet;

public class bjmidlet extends MIDlet implements CommandListener {
    /**
     * Stays null until startApp runs, and startApp uses that null as its first-start test.
     */
    private Display display;
    /**
     * l is the price list, whose rows 0 to 4 line up with flag values 0 to 4 and with prices x1 to
     * x5; l1 holds the buy row at index 0 and the sell row at index 1.
     */
    public List l, l1;
    private Ticker ticker;
    private Command command1, command2, command3, command4, command5, command6;
    private Command queding, quxiao;
    private Command comkaishi;

    /**
     * che, pin, jiu, kan and ji are the row texts of l, each a label followed by the current
     * price; jiali feeds the ticker, shujuku is the summary item of form1, and txts keeps the raw
     * quantity text.
     */
    private String che, pin, jiu, kan, ji, jiali, txts, shujuku;

    /**
     * The item counts are static, so the constructor and csdestroy both set them back to zero; tis
     * is the day counter shown in the list title, starting at 1.
     */
    public static int ches, pins, jius, kans, jis, tis;
    /**
     * flag records which row of l was picked (0 to 4) and flag1 records buy (0) or sell (1) from
     * l1; kucun is the sum of the five counts, and the buy checks keep it at or below 100.
     */
    public int flag = 0, flag1 = 0, jiaoyis, kucun = 0;

    public Form form1, formks;
    private TextField text1;
    private static Random rand;
    /**
     * xj is the cash shown in the summary and starts at 2000; x1 to x5 are the current unit prices
     * of the five rows, used both for trades and for the final sale.
     */
    public long seed, xj = 2000, x1 = 0, x2 = 0, x3 = 0, x4 = 0, x5 = 0;

    private Image image1, image2, image3, image4, image5, imageks;
    private Image imagej1, imagej2, imagej3, imagej4, imagej5,imagej6;

    public bjmidlet() {
        ches = 0;
        pins = 0;
        jius = 0;
        kans = 0;
        jis = 0;
        tis = 1;
        l = new List("黑市价格表" + tis + "/40天", List.IMPLICIT);
        l1 = new List("选择", List.IMPLICIT);
        // Seeding with the current time gives different prices and events on each run.
        rand = new Random(new Date().getTime());

        jiali = "北京是中华人民共和国的首都，有着悠久的文化历史和良好的社会环境。我家里现在有"
                + xj + "现金" + ches + "台走私汽车" + pins + "假冒化妆品" + jius + "瓶假白酒" + kans
                + "本色情书刊" + jis + "台水货手机";
        shujuku = "现金 " + xj + "\n" + "汽车 " + ches + "\n" + "化妆品 " + pins + "\n"
                + "白酒 " + jius + "\n" + "书刊 " + kans + "\n" + "手机 " + jis + "\n" + "库存 " + kucun + "/100";
        // NUMERIC with a maximum size of 2 limits the entry to two characters, so an accepted
        // quantity is at most 99.
        text1 = new TextField("请输入数量", "", 2, TextField.NUMERIC);
        ticker = new Ticker(jiali);

        // Loading stops at the first image that fails. Image fields not yet reached stay null, and
        // the list rows then get a null image.
        try {
            image1 = Image.createImage("/chetu.png");
            image2 = Image.createImage("/huatu.png");
            image3 = Image.createImage("/jiutu.png");
            image4 = Image.createImage("/kantu.png");
            image5 = Image.createImage("/jitu.png");
            imageks = Image.createImage("/kaishi.png");
            imagej1 = Image.createImage("/jiewei1.png");
            imagej2 = Image.createImage("/jiewei2.png");
            imagej3 = Image.createImage("/jiewei3.png");
            imagej4 = Image.createImage("/jiewei4.png");
            imagej5 = Image.createImage("/jiewei5.png");
            imagej6 = Image.createImage("/jiewei6.png");
        }
        catch (Exception e) {}
        form1 = new Form("俺要弄多少呢？");
        formks = new Form("北京浮生记");
        command1 = new Command("北京站", Command.OK, 1);
        command2 = new Command("建国门", Command.OK, 1);
        command3 = new Command("东直门", Command.OK, 1);
        command4 = new Command("西直门", Command.OK, 1);
        command5 = new Command("复兴门", Command.OK, 1);
        comkaishi =  new Command("开始", Command.OK, 0);


        // nextLong() % 30000 falls in -29999..29999, and the loop redraws until the value is above
        // 15000, so x1 ends in 15001..29999. The same pattern below gives x2 in 51..299, x3 in
        // 1001..3499, x4 in 5001..14999 and x5 in 601..2499.
        do{
            x1 = rand.nextLong()%30000;
        }
        while(x1<=15000);
        che ="走私汽车   "+ x1 ;

        do{
            x2 = rand.nextInt()%300;
        }
        while(x2<=50);
        pin ="假冒化妆品 "+ x2 ;

        do{
            x3 = rand.nextInt()%3500;
        }
        while(x3<=1000);
        jiu ="假白酒    "+ x3 ;

        do{
            x4 = rand.nextInt()%15000;
        }
        while(x4<=5000);
        kan ="淫荡少女  "+ x4 ;

        do{
            x5 = rand.nextInt()%2500;
        }
        while(x5<=600);
        ji ="水货手机  "+ x5 ;
        // This append order fixes the row index of each item, and the flag switch and the l.set
        // calls after travel rely on the same order.
        l.append(che,image1);
        l.append(pin,image2);
        l.append(jiu,image3);
        l.append(kan,image4);
        l.append(ji,image5);

        queding = new Command("确定", Command.OK, 1);
        quxiao = new Command("取消", Command.CANCEL, 2);
        // The start form holds only this image until a top-tier result replaces its contents.
        formks.append(imageks);
        formks.addCommand(comkaishi);
    }

    /**
     * Wires every screen to this listener and builds the trade form. Item 0 of form1 is the
     * quantity field and item 1 is the stock summary, which the handlers replace by index. A
     * resume after pauseApp finds all of this in place and keeps the screen that was current.
     */
    public void startApp() {
        if (display != null) {
            return;
        }
        display = Display.getDisplay(this);
        l.setCommandListener(this);
        l1.setCommandListener(this);
        form1.setCommandListener(this);
        formks.setCommandListener(this);

        // The order matters: the text field becomes item 0 and the summary item 1, and every later
        // refresh deletes index 1 and appends, so the summary stays at index 1.
        form1.append(text1);
        form1.append(shujuku);

        form1.setTicker(ticker);
        form1.addCommand(queding);
        form1.addCommand(quxiao);

        // The row index chosen here becomes flag1, where 0 means buy and 1 means sell.
        l1.append("购买", null);
        l1.append("卖出", null);

        l.setTicker(ticker);
        l.addCommand(command1);
        l.addCommand(command2);
        l.addCommand(command3);
        l.addCommand(command4);
        l.addCommand(command5);

        // The first screen is the start form, and its 开始 command leads to the price list.
        display.setCurrent(formks);
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }

    /**
     * Restores the opening game state after the final tally. It leaves the prices, the price
     * strings, the list items and the contents of formks as they are.
     */
    public void csdestroy() {
        flag = 0;
        flag1 = 0;
        ches = 0;
        pins = 0;
        jius = 0;
        kans = 0;
        jis = 0;
        tis = 1;
        xj = 2000;
        kucun = 0;
        jiali = "北京是中华人民共和国的首都，有着悠久的文化历史和良好的社会环境。我家里现在有"
                + xj + "现金" + ches + "台走私汽车" + pins + "假冒化妆品" + jius + "瓶假白酒" + kans
                + "本色情书刊" + jis + "台水货手机";
        shujuku = "现金 " + xj + "\n" + "汽车 " + ches + "\n" + "化妆品 " + pins + "\n"
                + "白酒 " + jius + "\n" + "书刊 " + kans + "\n" + "手机 " + jis + "\n" + "库存 " + kucun + "/100";
        // Index 1 is the summary that startApp appended, so this swap needs startApp to have run.
        form1.delete(1);
        form1.append(shujuku);
        ticker.setString(jiali);
    }

    public void commandAction(Command c, Displayable s) {
        // A new alert is built on each call. Its FOREVER timeout keeps it up until dismissed, and
        // each branch overwrites its title and text before showing it.
        Alert alert = new Alert("错误", "输入数量有错误", null, AlertType.ERROR);
        alert.setTimeout(Alert.FOREVER);

        if (c == comkaishi) {
            display.setCurrent(l);
        }
        else if (c == queding) {
            txts = text1.getString();
            int len = txts.length();
            // The field is cleared before the checks, so the next visit to form1 always starts
            // empty.
            text1.setString("");
            alert.setTitle("错误");
            // The numeric field also takes a minus sign, so a negative quantity or a lone "-" is
            // refused here. An empty field counts as a zero-quantity trade.
            if (txts.startsWith("-")) {
                display.setCurrent(alert, form1);
                return;
            }
            if (len != 0) {
                // After the minus-sign check and the two-character limit, jiaoyis is in 0..99.
                jiaoyis = Integer.parseInt(txts);
            }
            else {
                jiaoyis = 0;
            }
            // flag1 selects buy or sell, and flag selects which price and count the trade uses; a
            // quantity of 0 passes every check and only refreshes the display.
            if (flag1 == 0) {
                // A buy needs room for the goods and enough cash. For example, with xj 2000 and x2
                // 120, buying 10 gives 0+10 <= 100 and 2000-1200 = 800 >= 0, leaving xj 800, pins
                // 10 and kucun 10. Since x1 is at least 15001, the starting cash cannot buy even
                // one car.
                if (flag == 0 && (kucun + jiaoyis) <= 100 && (xj -  jiaoyis * x1) >= 0) {
                    xj -= jiaoyis * x1;
                    ches += jiaoyis;
                    // kucun is recomputed from all five counts rather than adjusted, so it always
                    // matches their sum.
                    kucun = ches + pins + jius + kans + jis;
                    // Once a trade is made, the ticker drops the opening sentence and shows only
                    // the holdings.
                    jiali = "我家里现在有" + xj + "现金" + ches + "台走私汽车" + pins
                            + "假冒化妆品" + jius + "瓶假白酒" + kans + "本色情书刊"
                            + jis + "台水货手机";
                    shujuku = "现金 " + xj + "\n" + "汽车 " + ches + "\n" + "化妆品 " +
                            pins + "\n" + "白酒 " + jius + "\n" + "书刊 " + kans + "\n" + "手机 " +
                            jis + "\n" + "库存 " + kucun + "/100";
                    form1.delete(1);
                    form1.append(shujuku);
                    ticker.setString(jiali);
                    // After a successful trade, play goes back to the price list, and the next
                    // trade starts with a new pick there.
                    display.setCurrent(l);
                }
                else if (flag == 1 && (kucun + jiaoyis) <= 100 && (xj - jiaoyis * x2) >= 0) {
                    xj -= jiaoyis * x2;
                    pins += jiaoyis;
                    kucun = ches + pins + jius + kans + jis;
                    jiali = "我家里现在有" + xj + "现金" + ches + "台走私汽车" + pins
                            + "假冒化妆品" + jius + "瓶假白酒" + kans + "本色情书刊" + jis
                            + "台水货手机";
                    shujuku = "现金 " + xj + "\n" + "汽车 " + ches + "\n" + "化妆品 " + pins + "\n"
                            + "白酒 " + jius + "\n" + "书刊 " + kans + "\n" + "手机 " + jis
                            + "\n" + "库存 " + kucun + "/100";
                    form1.delete(1);
                    form1.append(shujuku);
                    ticker.setString(jiali);
                    display.setCurrent(l);
                }
                else if (flag == 2 && (kucun + jiaoyis) <= 100 && (xj - jiaoyis * x3) >= 0) {
                    xj -= jiaoyis * x3;
                    jius += jiaoyis;
                    kucun = ches + pins + jius + kans + jis;
                    jiali = "我家里现在有" + xj + "现金" + ches + "台走私汽车" + pins
                            + "假冒化妆品" + jius + "瓶假白酒" + kans + "本色情书刊" + jis
                            + "台水货手机";
                    shujuku = "现金 " + xj + "\n" + "汽车 " + ches + "\n" + "化妆品 " + pins + "\n"
                            + "白酒 " + jius + "\n" + "书刊 " + kans + "\n" + "手机 " + jis
                            + "\n" + "库存 " + kucun + "/100";
                    form1.delete(1);
                    form1.append(shujuku);
                    ticker.setString(jiali);
                    display.setCurrent(l);
                }
                else if (flag == 3 && (kucun + jiaoyis) <= 100 && (xj - jiaoyis * x4) >= 0) {
                    xj -= jiaoyis * x4;
                    kans += jiaoyis;
                    kucun = ches + pins + jius + kans + jis;
                    jiali = "我家里现在有" + xj + "现金" + ches + "台走私汽车" + pins + "假冒化妆品" + jius
                            + "瓶假白酒" + kans + "本色情书刊" + jis + "台水货手机";
                    shujuku = "现金 " + xj + "\n" + "汽车 " + ches + "\n" + "化妆品 " + pins + "\n"
                            + "白酒 " + jius + "\n" + "书刊 " + kans + "\n" + "手机 " + jis
                            + "\n" + "库存 " + kucun + "/100";
                    form1.delete(1);
                    form1.append(shujuku);
                    ticker.setString(jiali);
                    display.setCurrent(l);
                }
                else if (flag == 4 && (kucun + jiaoyis) <= 100 && (xj - jiaoyis * x5) >= 0) {
                    xj -= jiaoyis * x5;
                    jis  += jiaoyis;
                    kucun = ches + pins + jius + kans + jis;
                    jiali = "我家里现在有" + xj + "现金" + ches + "台走私汽车" + pins
                            + "假冒化妆品" + jius + "瓶假白酒" + kans + "本色情书刊" + jis
                            + "台水货手机";
                    shujuku = "现金 " + xj + "\n" + "汽车 " + ches + "\n" + "化妆品 " + pins
                            + "\n" + "白酒 " + jius + "\n" + "书刊 " + kans + "\n" + "手机 " + jis
                            + "\n" + "库存 " + kucun + "/100";
                    form1.delete(1);
                    form1.append(shujuku);
                    ticker.setString(jiali);
                    display.setCurrent(l);
                }
                else {
                    jiali = "我家里现在有" + xj + "现金" + ches + "台走私汽车" + pins
                            + "假冒化妆品" + jius + "瓶假白酒" + kans + "本色情书刊" + jis
                            + "台水货手机";
                    shujuku = "现金 "+xj+"\n"+"汽车 "+ches+"\n"+"化妆品 "+pins+"\n"
                            +"白酒 "+jius+"\n"+"书刊 "+kans+"\n"+"手机 "+jis+"\n"+"库存 "+kucun+"/100";
                    form1.delete(1);
                    form1.append(shujuku);
                    ticker.setString(jiali);
                    alert.setString("俺的钱不够买这么多东西还是俺家没有地方了?");
                    display.setCurrent(alert, form1);
                }
            }
            else if (flag1 == 1) {
                // A sell only needs enough units held, and needs no room check because selling
                // lowers kucun. For example, with jius 5 and x3 2000, selling 3 adds 6000 to xj
                // and leaves jius at 2.
                if (flag == 0 && (ches - jiaoyis) >= 0) {
                    xj += jiaoyis * x1;
                    ches -= jiaoyis;
                    kucun = ches + pins + jius + kans + jis;
                    jiali = "我家里现在有" + xj + "现金" + ches + "台走私汽车" + pins + "假冒化妆品" + jius
                            + "瓶假白酒" + kans + "本色情书刊" + jis + "台水货手机";
                    shujuku = "现金 " + xj + "\n" + "汽车 " + ches + "\n" + "化妆品 " + pins + "\n" + "白酒 "
                            + jius + "\n" + "书刊 " + kans + "\n" + "手机 " + jis + "\n" + "库存 " + kucun + "/100";
                    form1.delete(1);
                    form1.append(shujuku);
                    ticker.setString(jiali);
                    display.setCurrent(l);
                }
                else if (flag == 1 && (pins - jiaoyis) >=0) {
                    xj += jiaoyis * x2;
                    pins -= jiaoyis;
                    kucun = ches + pins + jius + kans + jis;
                    jiali = "我家里现在有" + xj + "现金" + ches + "台走私汽车" + pins
                            + "假冒化妆品" + jius + "瓶假白酒" + kans + "本色情书刊" + jis
                            + "台水货手机";
                    shujuku = "现金 " + xj + "\n" + "汽车 " + ches + "\n" + "化妆品 " + pins
                            + "\n" + "白酒 " + jius + "\n" + "书刊 " + kans + "\n" + "手机 " + jis
                            + "\n" + "库存 " + kucun + "/100";
                    form1.delete(1);
                    form1.append(shujuku);
                    ticker.setString(jiali);
                    display.setCurrent(l);
                }
                else if (flag == 2 && (jius - jiaoyis) >=0) {
                    xj += jiaoyis * x3;
                    jius -= jiaoyis;
                    kucun = ches + pins + jius + kans + jis;
                    jiali = "我家里现在有" + xj + "现金" + ches + "台走私汽车" + pins
                            + "假冒化妆品" + jius + "瓶假白酒" + kans + "本色情书刊" + jis
                            + "台水货手机";
                    shujuku = "现金 " + xj + "\n" + "汽车 " + ches + "\n" + "化妆品 " + pins
                            + "\n" + "白酒 " + jius + "\n" + "书刊 " + kans + "\n" + "手机 " + jis
                            + "\n" + "库存 " + kucun + "/100";
                    form1.delete(1);
                    form1.append(shujuku);
                    ticker.setString(jiali);
                    display.setCurrent(l);
                }
                else if (flag == 3 && (kans - jiaoyis) >=0) {
                    xj += jiaoyis * x4;
                    kans -= jiaoyis;
                    kucun = ches + pins + jius + kans + jis;
                    jiali = "我家里现在有" + xj + "现金" + ches + "台走私汽车" + pins
                            + "假冒化妆品" + jius + "瓶假白酒" + kans + "本色情书刊" + jis
                            + "台水货手机";
                    shujuku = "现金 " + xj + "\n" + "汽车 " + ches + "\n" + "化妆品 " + pins
                            + "\n" + "白酒 " + jius + "\n" + "书刊 " + kans + "\n" + "手机 " + jis
                            + "\n" + "库存 " + kucun + "/100";
                    form1.delete(1);
                    form1.append(shujuku);
                    ticker.setString(jiali);
                    display.setCurrent(l);
                }
                else if (flag == 4 && (jis - jiaoyis) >=0) {
                    xj += jiaoyis * x5;
                    jis -= jiaoyis;
                    kucun = ches + pins + jius + kans + jis;
                    jiali = "我家里现在有" + xj + "现金" + ches + "台走私汽车" + pins
                            + "假冒化妆品" + jius + "瓶假白酒" + kans + "本色情书刊" + jis
                            + "台水货手机";
                    shujuku = "现金 "+xj+"\n"+"汽车 "+ches+"\n"+"化妆品 "+pins+"\n"
                            +"白酒 "+jius+"\n"+"书刊 "+kans+"\n"+"手机 "+jis+"\n"+"库存 "+kucun+"/100";
                    form1.delete(1);
                    form1.append(shujuku);
                    ticker.setString(jiali);
                    display.setCurrent(l);
                }
                else {
                    jiali = "我家里现在有"+xj+"现金"+ches+"台走私汽车"+pins
                            +"假冒化妆品"+jius+"瓶假白酒"+kans+"本色情书刊"+jis
                            +"台水货手机";
                    shujuku = "现金 "+xj+"\n"+"汽车 "+ches+"\n"+"化妆品 "+pins+"\n"
                            +"白酒 "+jius+"\n"+"书刊 "+kans+"\n"+"手机 "+jis+"\n"+"库存 "+kucun+"/100";
                    form1.delete(1);
                    form1.append(shujuku);
                    ticker.setString(jiali);
                    alert.setString("俺家没有那么多货可以卖呀!!");
                    display.setCurrent(alert, form1);
                }
            }
        }
        else if (c==quxiao) {
            jiali = "我家里现在有" + xj + "现金" + ches + "台走私汽车" + pins
                    + "假冒化妆品" + jius + "瓶假白酒" + kans + "本色情书刊"
                    + jis + "台水货手机";

            shujuku = "现金 " + xj + "\n" + "汽车 " + ches + "\n" + "化妆品 "
                    + pins + "\n" + "白酒 " + jius + "\n" + "书刊 " + kans + "\n"
                    + "手机 "+jis + "\n"+"库存 " + kucun + "/100";

            form1.delete(1);
            form1.append(shujuku);
            ticker.setString(jiali);
            display.setCurrent(l);
        }
        else if (c == command1 || c == command2 || c == command3 ||
                c == command4 || c == command5) {
            // rand.nextInt() % 24 lies in -23..23. Only values 1 to 8 trigger an event, and since
            // there is one roll per travel, at most one event fires. Values 1 to 5 spike one
            // price, values 6 to 8 take a share of the cash, and no event fires while tis is 40.
            int event=rand.nextInt()%24;
            if(event==1&&tis!=40){
                alert.setTitle("小道消息");
                alert.setString("北京坐台小姐们说，想叫我陪你上床你的有车。" + "走私" +
                        "汽车大价格狂升");
                // The spiked car price replaces the normal roll and lands in 70001..199999.
                do{
                    x1= rand.nextLong()%200000;
                }
                while(x1<=70000);
                // With no next screen given, the alert returns to the screen that is current when
                // it is dismissed, which is the price list.
                display.setCurrent(alert);
            }
            else{
                do{
                    x1= rand.nextLong()%30000;
                }
                while(x1<=15000);
            }
            che ="走私汽车   "+ x1 ;
            if(event==2&&tis!=40){
                alert.setTitle("小道消息");
                alert.setString("刘的华在晚会上说，我库我用化妆品。伪劣化妆品可以卖出天价");
                // The spiked x2 lands in 3001..7999 instead of 51..299.
                do{
                    x2= rand.nextInt()%8000;
                }
                while(x2<=3000);
                display.setCurrent(alert);
            }
            else{
                do{
                    x2= rand.nextInt()%300;
                }
                while(x2<=50);
            }
            pin ="假冒化妆品 "+ x2 ;
            if(event==3&&tis!=40){
                alert.setTitle("小道消息");
                alert.setString("有人说，不打针不吃药，来瓶假酒见奇效。" + "一瓶假酒的价" +
                        "格能卖到20瓶茅台的价格");
                // The spiked x3 lands in 30001..49999 instead of 1001..3499.
                do{
                    x3= rand.nextLong()%50000;
                }
                while(x3<=30000);
                display.setCurrent(alert);
            }
            else{
                do{
                    x3= rand.nextInt()%3500;
                }
                while(x3<=1000);
            }
            jiu ="假白酒    "+ x3 ;
            if(event==4&&tis!=40){
                alert.setTitle("小道消息");
                alert.setString("有人说淫荡少女胜过伟哥。" + "淫荡少女大长价");
                // The spiked x4 lands in 60001..109999 instead of 5001..14999.
                do{
                    x4= rand.nextLong()%110000;
                }
                while(x4<=60000);
                display.setCurrent(alert);
            }
            else{
                do{
                    x4= rand.nextInt()%15000;
                }
                while(x4<=5000);
            }
            kan = "淫荡少女  "+ x4 ;
            if(event==5&&tis!=40){
                alert.setTitle("小道消息");
                alert.setString("北京大学生开始找工作" + "，水货手机" +"大授欢迎");
                // The spiked x5 lands in 8001..12999 instead of 601..2499.
                do{
                    x5= rand.nextInt()%13000;
                }
                while(x5<=8000);
                display.setCurrent(alert);
            }
            else{
                do{
                    x5= rand.nextInt()%2500;
                }
                while(x5<=600);
            }
            ji ="水货手机  "+ x5 ;
            if(event==6&&tis!=40){
                alert.setTitle("小道消息");
                alert.setString("3个带红袖标的大妈说，你是外地人，罚款。俺的银子减少了5%");
                // Integer arithmetic keeps 19/20 of the cash, truncated: 2000 becomes
                // (40000-2000)/20 = 1900, and 2013 becomes 38247/20 = 1912.
                xj=(20*xj-xj)/20;
                jiali="我家里现在有"+xj+"现金"+ches+"台走私汽车"+pins
                        +"假冒化妆品"+jius+"瓶假白酒"+kans+"本色情书刊"+jis
                        +"台水货手机";
                shujuku="现金 "+xj+"\n"+"汽车 "+ches+"\n"+"化妆品 "+pins+"\n"
                        +"白酒 "+jius+"\n"+"书刊 "+kans+"\n"+"手机 "+jis+"\n"+"库存 "+kucun+"/100";
                form1.delete(1);
                form1.append(shujuku);
                ticker.setString(jiali);
                display.setCurrent(alert);
            }
            if(event==7&&tis!=40){
                alert.setTitle("小道消息");
                alert.setString("一个小子说他是黑社会的，收了俺保护费。俺的银子减少了20%");
                // Keeps 4/5 of the cash, so 2000 becomes (10000-2000)/5 = 1600.
                xj=(5*xj-xj)/5;
                jiali="我家里现在有"+xj+"现金"+ches+"台走私汽车"+pins
                        +"假冒化妆品"+jius+"瓶假白酒"+kans+"本色情书刊"+jis
                        +"台水货手机";
                shujuku="现金 "+xj+"\n"+"汽车 "+ches+"\n"+"化妆品 "+pins+"\n"
                        +"白酒 "+jius+"\n"+"书刊 "+kans+"\n"+"手机 "+jis+"\n"+"库存 "+kucun+"/100";
                form1.delete(1);
                form1.append(shujuku);
                ticker.setString(jiali);
                display.setCurrent(alert);
            }
            if(event==8&&tis!=40){
                alert.setTitle("小道消息");
                alert.setString("一个戴大盖帽说俺影响北京形象，罚款！俺的银子减少了10%");
                // Keeps 9/10 of the cash, so 2000 becomes (20000-2000)/10 = 1800.
                xj=(10*xj-xj)/10;
                jiali="我家里现在有"+xj+"现金"+ches+"台走私汽车"+pins
                        +"假冒化妆品"+jius+"瓶假白酒"+kans+"本色情书刊"+jis
                        +"台水货手机";
                shujuku="现金 "+xj+"\n"+"汽车 "+ches+"\n"+"化妆品 "+pins+"\n"
                        +"白酒 "+jius+"\n"+"书刊 "+kans+"\n"+"手机 "+jis+"\n"+"库存 "+kucun+"/100";
                form1.delete(1);
                form1.append(shujuku);
                ticker.setString(jiali);
                display.setCurrent(alert);
            }

            // The rows are rewritten with the freshly built texts, so che and pin stay the strings
            // that the selection handler compares against.
            l.set(0, che,image1);
            l.set(1, pin,image2);
            l.set(2, jiu,image3);
            l.set(3, kan,image4);
            l.set(4, ji,image5);
            // The day advances only after the new prices are set. Starting from day 1, the 39th
            // travel brings tis to 40 and ends the game.
            tis++;
            l.setTitle("黑市价格表" + tis + "/40天");

            if (tis>=40) {
                // Every held unit is sold at the price just rolled. For example, 3 cars at 20000
                // and 10 phones at 1000 add 70000 to xj.
                xj += (ches * x1) + (pins * x2) + (jius * x3) +
                        (kans * x4) + (jis * x5);
                if(xj >= 0 && xj < 2000){
                    alert.setString("已经40天了！俺要回家结婚了，系统帮你把剩下的货物卖掉。你" +
                                    "赚了\n" + xj + "\n你没有赚到一百万以上，所以看不到激情图片。" +
                                    "下回继续努力！北京人给你称号是超级穷鬼");
                    csdestroy();
                    // csdestroy has set tis back to 1, so the title now reads 1/40.
                    l.setTitle("黑市价格表"+tis+"/40天");
                    // The alert is followed by the start form. The prices rolled on this last
                    // travel stay in the list and are the prices for day 1 of the next game.
                    display.setCurrent(alert,formks);
                }
                // csdestroy() resets xj to 2000, so this must not run after the branch above
                else if(xj >= 2000 && xj < 10000){
                    alert.setString("已经40天了！俺要回家结婚了，系统帮你把剩下的货物卖掉。你" +
                                    "赚了\n" + xj + "\n你没有赚到一百万以上，所以看不到激情图片。" +
                                    "下回继续努力！北京人给你称号是街头乞讨者");
                    csdestroy();
                    l.setTitle("黑市价格表"+tis+"/40天");
                    display.setCurrent(alert,formks);
                }
                // The remaining tiers are plain ifs. They stay exclusive because csdestroy leaves
                // xj at 2000, which is below each of their lower bounds.
                if(xj >= 10000 && xj < 100000){
                    alert.setString("已经40天了！俺要回家结婚了，系统帮你把剩下的货物卖掉。你" +
                                    "赚了\n" + xj + "\n你没有赚到一百万以上，所以看不到激情图片。" +
                                    "下回继续努力！北京人给你称号是万元户");
                    csdestroy();
                    l.setTitle("黑市价格表"+tis+"/40天");
                    display.setCurrent(alert,formks);
                }
                if(xj >= 100000 && xj < 1000000){
                    alert.setString("已经40天了！俺要回家结婚了，系统帮你把剩下的货物卖掉。你" +
                                    "赚了\n" + xj + "\n你没有赚到一百万以上，所以看不到激情图片。" +
                                    "下回继续努力！北京人给你称号是小康水平");
                    csdestroy();
                    l.setTitle("黑市价格表"+tis+"/40天");
                    display.setCurrent(alert,formks);
                }
                if(xj >= 1000000 && xj < 10000000){
                    alert.setString("已经40天了！俺要回家结婚了，系统帮你把剩下的货物卖掉。你" +
                                    "赚了\n" + xj + "\n你赚到一百万以上，所以你看到一张激情图片。" +
                                    "一千万更精彩，北京人给你称号是百万富翁");
                    csdestroy();
                    l.setTitle("黑市价格表"+tis+"/40天");
                    // The start form is emptied from its last index down to 0; an empty form gives
                    // aa -1 at once, so nothing is deleted. The reward image then replaces the
                    // opening image, and it stays on the start form for later games.
                    int aa = formks.size();
                    for (aa--; aa != -1; aa--) formks.delete(aa);
                    formks.append(imagej1);
                    display.setCurrent(alert,formks);
                }
                // This tier shows three reward images.
                if(xj >= 10000000 && xj < 50000000){
                    alert.setString("已经40天了！俺要回家结婚了，系统帮你把剩下的货物卖掉。你" +
                                    "赚了\n" + xj + "\n你赚到一千万以上，所以你看到三张激情图片。" +
                                    "五千万嗷嗷过瘾的图片等着你！北京人给你称号是千万富翁");
                    csdestroy();
                    l.setTitle("黑市价格表"+tis+"/40天");
                    int aa = formks.size();
                    for (aa--; aa != -1; aa--) formks.delete(aa);
                    formks.append(imagej1);
                    formks.append(imagej2);
                    formks.append(imagej3);
                    display.setCurrent(alert,formks);
                }
                // This tier shows all six reward images.
                if(xj >= 50000000 && xj < 100000000){
                    alert.setString("已经40天了！俺要回家结婚了，系统帮你把剩下的货物卖掉。你" +
                                    "赚了\n" + xj + "\n你赚到五千万以上，所以你看到六张激情图片。" +
                                    "一亿那个女孩会动起来等着你！北京人给你称号是财神");
                    csdestroy();
                    l.setTitle("黑市价格表"+tis+"/40天");
                    int aa = formks.size();
                    for (aa--; aa != -1; aa--) formks.delete(aa);
                    formks.append(imagej1);
                    formks.append(imagej2);
                    formks.append(imagej3);
                    formks.append(imagej4);
                    formks.append(imagej5);
                    formks.append(imagej6);
                    display.setCurrent(alert,formks);
                }
                // At 100000000 or more, the same six images are shown, with a different message.
                if(xj >= 100000000){
                    alert.setString("已经40天了！俺要回家结婚了，系统帮你把剩下的货物卖掉。你" +
                                    "赚了\n" + xj + "\n你赚到一亿以上，色狼，超级色狼，由于你过于" +
                                    "好色，那个女孩被你吓跑了，所以你看不到了。北京人给你称号是色狼");
                    csdestroy();
                    l.setTitle("黑市价格表"+tis+"/40天");
                    int aa = formks.size();
                    for (aa--; aa != -1; aa--) formks.delete(aa);
                    formks.append(imagej1);
                    formks.append(imagej2);
                    formks.append(imagej3);
                    formks.append(imagej4);
                    formks.append(imagej5);
                    formks.append(imagej6);
                    display.setCurrent(alert,formks);
                }
            }
        }
        else {
            // Commands not matched above are the implicit select events of l and l1, since every
            // form command is handled earlier, so s is always a List here.
            List selected = (List) s;
            int k = selected.getSelectedIndex();
            // the price list holds the item strings themselves, the buy/sell list does not
            switch (k) {
                // On l1, k can only be 0 or 1. Rows 2 to 4 exist only on l, so those cases always
                // set flag and move on to the buy/sell choice.
                case 0:if(selected.getString(0)==che) {
                            display.setCurrent(l1);
                            flag = 0;
                            break;
                        }
                        else {
                            display.setCurrent(form1);
                            // The buy/sell choice is stored before form1 is shown, and the OK
                            // handler reads it together with the flag from the earlier pick on l.
                            flag1=0;
                            break;
                        }
                case 1:if(selected.getString(1)==pin){
                            display.setCurrent(l1);
                            flag =1;
                            break;
                        }
                        else {
                            display.setCurrent(form1);
                            flag1=1;
                            break;
                        }
                case 2:display.setCurrent(l1);
                        flag = 2;
                        break;
                case 3:display.setCurrent(l1);
                        flag = 3;
                        break;
                case 4:display.setCurrent(l1);
                        flag = 4;
                        break;
                // getSelectedIndex returns -1 when nothing is selected, which lands here and
                // changes nothing.
                default:
                        break;
            }
        }
    }
}
