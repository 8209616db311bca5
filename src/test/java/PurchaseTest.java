/*
 * Exercises SmsPurchase after a new game, with purchaseStates reset to six zeros before each test.
 * Covered: the send thread's end status, the sending animation, item names, descriptions and
 * statuses, spending the balance with tryPurchase, and each item's cap in canPurchase.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

public class PurchaseTest
{
    @Before
    public void startNewGame()
    {
        Phone.newGame();
        SmsPurchase.purchaseStates = new byte[6];
    }

    private static byte send() throws InterruptedException
    {
        // startSend returns the sending thread, and joining it makes sendStatus final before it is
        // read.
        SmsPurchase.startSend().join();
        return SmsPurchase.sendStatus;
    }

    @Test
    public void sendEndsUnpaidThroughTheStandInAndThroughNetworkBilling() throws Exception
    {
        // In this test run both the plain send and the network-billing send end as
        // STATUS_CANCELED.
        assertEquals(SmsPurchase.STATUS_CANCELED, send());
        Platform.networkBilling = true;
        assertEquals(SmsPurchase.STATUS_CANCELED, send());
        Platform.networkBilling = false;

        Image image = Image.createImage(Screen.width, Screen.height);
        SmsPurchase.sendStatus = SmsPurchase.STATUS_SENDING;
        // While sending, the animation counter wraps from 59 to 0 on the next draw, a cycle of 60
        // draws.
        SmsPurchase.sendAnimTick = 59;
        SmsPurchase.drawSendStatus(image.getGraphics());
        assertEquals(0, SmsPurchase.sendAnimTick);
        SmsPurchase.sendStatus = SmsPurchase.STATUS_CANCELED;
        // Drawing the canceled status only has to run without throwing.
        SmsPurchase.drawSendStatus(image.getGraphics());
    }

    @Test
    public void namesDescriptionsAndStatusesOfEachItem()
    {
        assertEquals("多倍经验", SmsPurchase.getItemName(SmsPurchase.ITEM_BUY_MORE_EXP));
        assertTrue(SmsPurchase.getItemDescription(SmsPurchase.ITEM_FULL_VERSION).contains("秘籍1条（4元/条"));
        assertTrue(SmsPurchase.getItemDescription(SmsPurchase.ITEM_BUY_20_EXP).contains("20属性点"));

        assertEquals("可以购买", SmsPurchase.getItemStatus(SmsPurchase.ITEM_BUY_1000_GOLD));
        assertEquals("当前1倍经验", SmsPurchase.getItemStatus(SmsPurchase.ITEM_BUY_MORE_EXP));
        // The status of ITEM_PASS_PERMIT follows its purchaseStates entry, 0 or 1. Index 5 has no
        // status and gives null.
        assertEquals("未开启", SmsPurchase.getItemStatus(SmsPurchase.ITEM_PASS_PERMIT));
        SmsPurchase.purchaseStates[SmsPurchase.ITEM_PASS_PERMIT] = 1;
        assertEquals("已开启", SmsPurchase.getItemStatus(SmsPurchase.ITEM_PASS_PERMIT));
        assertNull(SmsPurchase.getItemStatus(5));
    }

    @Test
    public void tryPurchaseSpendsTheBalanceAndAppliesTheItem()
    {
        // With no balance the purchase fails and gold stays 0.
        assertFalse(SmsPurchase.tryPurchase(SmsPurchase.ITEM_BUY_1000_GOLD));
        assertEquals(0, Hero.player.gold);

        // The five purchases below use up exactly what five addGold calls add, leaving 0.
        for (int i = 0; i < 5; i++)
            SmsPurchase.addGold();
        assertTrue(SmsPurchase.tryPurchase(SmsPurchase.ITEM_BUY_20_EXP));
        assertTrue(SmsPurchase.tryPurchase(SmsPurchase.ITEM_BUY_1000_GOLD));
        assertTrue(SmsPurchase.tryPurchase(SmsPurchase.ITEM_BUY_MORE_EXP));
        assertTrue(SmsPurchase.tryPurchase(SmsPurchase.ITEM_FULL_VERSION));
        // Buying the full version a second time still succeeds, but its state stays 1.
        assertTrue(SmsPurchase.tryPurchase(SmsPurchase.ITEM_FULL_VERSION));
        assertEquals(0, SmsPurchase.getGold());
        assertEquals(20, Hero.player.attributePoints);
        assertEquals(1000, Hero.player.gold);
        // One exp purchase moves the shown multiplier from 1 to 2.
        assertEquals("当前2倍经验", SmsPurchase.getItemStatus(SmsPurchase.ITEM_BUY_MORE_EXP));
        assertEquals(1, SmsPurchase.purchaseStates[SmsPurchase.ITEM_FULL_VERSION]);
        // With the balance spent, the pass purchase fails and its state stays 0.
        assertFalse(SmsPurchase.tryPurchase(SmsPurchase.ITEM_PASS_PERMIT));
        assertEquals(0, SmsPurchase.purchaseStates[SmsPurchase.ITEM_PASS_PERMIT]);
    }

    @Test
    public void canPurchaseStopsAtEachItemsCap()
    {
        assertTrue(SmsPurchase.canPurchase(SmsPurchase.ITEM_BUY_20_EXP));
        SmsPurchase.purchaseStates[SmsPurchase.ITEM_BUY_MORE_EXP] = 3;
        // The exp item can be bought at state 3 but not at 4, and the full version only while its
        // state is 0. Id 7 lies outside the items and can't be bought.
        assertTrue(SmsPurchase.canPurchase(SmsPurchase.ITEM_BUY_MORE_EXP));
        SmsPurchase.purchaseStates[SmsPurchase.ITEM_BUY_MORE_EXP] = 4;
        assertFalse(SmsPurchase.canPurchase(SmsPurchase.ITEM_BUY_MORE_EXP));
        assertTrue(SmsPurchase.canPurchase(SmsPurchase.ITEM_FULL_VERSION));
        SmsPurchase.purchaseStates[SmsPurchase.ITEM_FULL_VERSION] = 1;
        assertFalse(SmsPurchase.canPurchase(SmsPurchase.ITEM_FULL_VERSION));
        assertFalse(SmsPurchase.canPurchase(7));
    }
}
