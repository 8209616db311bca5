/*
 * Sends one purchase text message on its own thread and reports progress through the static
 * sendStatus, which drawSendStatus reads to draw a status panel. startSend picks the destination
 * address, builds the thread and starts it. run either hands the message to Network.send on
 * network-billing platforms or sends it through the wireless messaging API. The item tables are
 * parallel arrays indexed by the ITEM_ ids. purchaseStates keeps a per-item state and, at index
 * ITEM_PASS_PERMIT + 1, a counter that tryPurchase spends.
 */
import gocvn.microedition.io.Connector;

import javax.microedition.lcdui.Graphics;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public final class SmsPurchase extends Thread
{   
    //<editor-fold defaultstate="collapsed" desc="Internal">
    
        //Status codes
    public static byte sendStatus = 0;

    public static final byte
            STATUS_NONE             = 0,
            STATUS_SUCCESSED        = 1,
            STATUS_CANCELED         = 2,
            STATUS_SENDING          = 3;

    //Sms data
    private String address    = "";
    private String text       = "";
    /**
     * startSend uses gatewayAddress, or gatewayAddressAlt when Platform.usesNetworkBilling() is
     * true.
     */
    private static String gatewayAddress  = "sms://";
    private static String payload  = "";
    private static String gameUrl  = "http://portal.example/gamecms/go/jpgd";
    private static String gatewayAddressAlt = "";

    //Purchase item id
    public static final byte
    ITEM_BUY_20_EXP           = 0,
    ITEM_BUY_1000_GOLD        = 1,
    ITEM_BUY_MORE_EXP         = 2,
    ITEM_FULL_VERSION         = 3,
    ITEM_PASS_PERMIT          = 4;

    //Item count
    public static final int[] itemCounts =
    {
        1, //Attribute points
        1, //1000 golds
        1, //More exps
        1, //Full version
        1, //Pass permit
    };

    /**
     * Used only to build the price text in getItemPrice.
     */
    public static final int[] itemPrices =
    {
        2, //Attribute points
        2, //1000 golds
        2, //More exps
        4, //Full version
        2, //Pass permit
    };

    //Item names
    public static String supportLabel = "客服电话：";    
    public static String [] itemNames = 
    {
        "购买属性点",
        "购买金币",
        "多倍经验",
        "正版激活",
        "关卡通行证",
    };
    /**
     * Built by the static initializer calling getItemPrice. That call reads itemCounts and
     * itemPrices, so those arrays must stay declared above this one.
     */
    public static String [] itemDescriptions = 
    {
        getItemPrice(ITEM_BUY_20_EXP) + "即可获得20属性点，帮您轻松闯关。是否发送？" + supportLabel,
        getItemPrice(ITEM_BUY_1000_GOLD) + "即可获得1000金币，极品装备轻松到手。是否发送？" + supportLabel,
        getItemPrice(ITEM_BUY_MORE_EXP) + "即可获得加倍经验，帮您轻松闯关。更可多次发送，五倍封顶。是否发送？" + supportLabel,
        "尊敬的用户,感谢您使用《上古神话-五灵圣珠》正版，游戏试玩已结束，" + getItemPrice(ITEM_FULL_VERSION) + "即可体验后续精彩。是否发送？" + supportLabel,
        "幕后黑手到底是谁，凯恩能顺利的击败敌人，在光明和黑暗之争中取得胜利吗？" + getItemPrice(ITEM_PASS_PERMIT) + "即可开启后续所有精彩。是否发送？" + supportLabel,
    };

    //States of all items
    public static byte[] purchaseStates = null;

    //Animation
    public static int sendAnimTick = 0;
    //</editor-fold>
        
    //Private constructor
    private SmsPurchase(String dest, String message)
    {
        address    = dest;
        text       = message;
        sendStatus  = STATUS_NONE;            
    }

    /**
     * On network-billing platforms the result of Network.send decides success. Otherwise the
     * message goes through a MessageConnection.
     */
    public final void run()
    {                    
        if (Platform.usesNetworkBilling())
        {
            sendStatus = STATUS_SENDING;

            if (Network.send(text,address))
                sendStatus = STATUS_SUCCESSED;
            else
                sendStatus = STATUS_CANCELED;

            return;
        }

        MessageConnection messageconnection = null;
        TextMessage textmessage = null;

        try
        {
            sendStatus = STATUS_SENDING;
            messageconnection = (MessageConnection)Connector.open(address);
            textmessage = (TextMessage)messageconnection.newMessage(
                MessageConnection.TEXT_MESSAGE);
			
            textmessage.setPayloadText(text);
            messageconnection.send(textmessage);
            sendStatus = STATUS_SUCCESSED;

            if (messageconnection != null)
            {
                try
                {
                    messageconnection.close();
                }
                catch (Exception exception)
                {
                    exception.printStackTrace();
                }
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            sendStatus = STATUS_CANCELED;
        }
    }  
       
    /**
     * The returned thread is already running. Callers follow its progress through sendStatus
     * rather than through this object.
     */
    public static SmsPurchase startSend()
    {  
        String address = gatewayAddress;

        if (Platform.usesNetworkBilling())
        {
            address = gatewayAddressAlt;
        }
        
        SmsPurchase smsPurchase
            = new SmsPurchase(address, payload);

        smsPurchase.start();
        return smsPurchase;
    }

    public static boolean openPlatformUrl()
    {
        return platformRequest(gameUrl);
    }

    /**
     * Returns false when no MIDlet instance exists or the request throws. Otherwise it passes on
     * MIDlet.platformRequest's result, which in MIDP is true when the MIDlet must exit before the
     * request is handled.
     */
    private static boolean platformRequest(String url)
    {
        try
        {
            if (ZYMIDlet.midlet == null)
                return false;
            return ZYMIDlet.midlet.platformRequest(url);
        }
            catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }			
    }

    /**
     * For example, ITEM_FULL_VERSION combines count 1 and price 4 into the price sentence.
     */
    public static String getItemPrice(int itemID)
    {
        return "只需发送短信秘籍"
            + itemCounts[itemID] + "条（"
            + itemPrices[itemID] + "元/条，不含通信费）";
    }
    
    public static String getItemName(int itemID)
    {
        return itemNames[itemID];
    }
   
    public static String getItemDescription(int itemID)
    {
        return itemDescriptions[itemID];
    }

    /**
     * For the multi-experience item the shown multiplier is the stored state plus one, so a state
     * of 0 reads as 1x. Ids outside the five items return null.
     */
    public static String getItemStatus(int itemID)
    {
        switch (itemID)
        {
        case ITEM_BUY_20_EXP:
        case ITEM_BUY_1000_GOLD:
        {
            return "可以购买";
        }
            
        case ITEM_BUY_MORE_EXP:
        {    
            return "当前" + (purchaseStates[itemID] + 1) + "倍经验";
        }
            
        case ITEM_FULL_VERSION:
        case ITEM_PASS_PERMIT:
        {    
            if (purchaseStates[itemID] < (byte)1)
                return "未开启";

            return "已开启";            
        }
        }

        return null;
    }
      
    public static int getItemCount(int itemID)
    {
        return itemCounts[itemID];
    }
    
    /**
     * Reads the counter slot just past the last item id.
     */
    public static int getGold()
    {
        return purchaseStates[ITEM_PASS_PERMIT+1];
    }
    
    public static void addGold()
    {
        purchaseStates[ITEM_PASS_PERMIT+1]++;
    }

    /**
     * Only the counter is checked here; purchase limits live in canPurchase. For example, a
     * counter of 3 and an item count of 1 leave 2 and apply the item.
     */
    public static boolean tryPurchase(int itemID)
    {
        if (purchaseStates[ITEM_PASS_PERMIT+1] >= itemCounts[itemID])
        {
            purchaseStates[ITEM_PASS_PERMIT+1] -= itemCounts[itemID];
            applyPurchase(itemID);
            return true;
        }        
        return false;
    }

    /**
     * The multi-experience item can be bought while its state is below 4, which allows four
     * purchases and a highest status of 5x. Full version and pass permit can be bought once.
     */
    public static boolean canPurchase(int item)
    {
        switch (item)
        {
        case ITEM_BUY_20_EXP:
        case ITEM_BUY_1000_GOLD:
        {
            return true;
        }
            
        case ITEM_BUY_MORE_EXP:
        {
            if (purchaseStates[item] < 4)
                return true;

            return false;
        }
            
        case ITEM_FULL_VERSION:
        case ITEM_PASS_PERMIT:
        {
            if (purchaseStates[item] < 1)
                return true;

            return false;
        }
        }

        return false;
    }
    
    /**
     * Attribute points and gold go straight to the player. The other items only change their state
     * slot.
     */
    private static void applyPurchase(int itemID)
    {
        switch (itemID)
        {
            case ITEM_BUY_20_EXP:
                Hero.player.addAttributePoints(20);
            break;  

            case ITEM_BUY_1000_GOLD:
                Hero.player.addGold(1000L);
            break;

            case ITEM_BUY_MORE_EXP:
                purchaseStates[itemID] ++;
            break;

            case ITEM_FULL_VERSION:
            case ITEM_PASS_PERMIT:
                purchaseStates[itemID] = 1;
            break;

            default:
            break;
        }
    }

    
    /**
     * The panel is MessageBox.width wide and four lines tall, capped at the screen height, and
     * centered. The close hint is hidden while sending.
     */
    public static void drawSendStatus(Graphics graphics)
    {
        short PANEL_WIDTH = MessageBox.width;
        int PANEL_HEIGHT = Screen.lineHeight*4;

        if (Screen.height <= PANEL_HEIGHT)
        {
            PANEL_HEIGHT = Screen.height;
        }

        final int PANEL_X      = (Screen.width - PANEL_WIDTH) / 2;
        final int PANEL_Y      = (Screen.height - PANEL_HEIGHT) / 2;     

        graphics.setFont(Screen.font);

        //Modal dialog
        graphics.setColor(0x400000);
        // The outer fill, rounded border and inner fill leave a 1-pixel border around the
        // interior.
        graphics.fillRect(PANEL_X, PANEL_Y, PANEL_WIDTH, PANEL_HEIGHT);
        
        //Border
        graphics.setColor(0xF8E868);
        graphics.drawRoundRect(PANEL_X, PANEL_Y,
            PANEL_WIDTH - 1, PANEL_HEIGHT - 1, 4, 4);
        graphics.setColor(0x72302A);
        graphics.fillRect(PANEL_X + 1, PANEL_Y + 1,
            PANEL_WIDTH - 2, PANEL_HEIGHT - 2); 
        
        //Close
        if (sendStatus != STATUS_SENDING)
        {  
            graphics.setColor(0xF3D385);
            graphics.drawString(
                "任意键返回",
                PANEL_X + PANEL_WIDTH / 2, PANEL_Y + PANEL_HEIGHT - 3,
                Graphics.HCENTER | Graphics.BOTTOM);
        }

        //Display infos
        String message = null;

        switch (sendStatus)
        {
            case STATUS_SUCCESSED:
            {
                message = "发送成功";
            }
            break;

            case STATUS_CANCELED:
            {
                message = "发送失败";
            }
            break;

            case STATUS_SENDING:
            {
                sendAnimTick ++;
                // Each dot stage lasts 15 frames: a tick of 44 gives index 2. When the index
                // reaches 4 the tick resets to 0 and no text is drawn on that frame.
                int index = sendAnimTick / 15;

                if (index == 0)
                    message = "发送中   ";
                else if (index == 1)
                    message = "发送中.  ";
                else if (index == 2)
                    message = "发送中.. ";
                else if (index == 3)
                    message = "发送中...";
                else
                    sendAnimTick = 0;
            }
            break;
        }                

        //Draw message            
        graphics.setColor(0xF3D385);
        if (message != null)
        {
            graphics.drawString(
                message, PANEL_X + PANEL_WIDTH / 2,
                PANEL_Y + PANEL_HEIGHT / 2 - Screen.textOffset,
                Graphics.HCENTER | Graphics.TOP);                
        }
    }
        
}
