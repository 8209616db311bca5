/*
 * Runs the main menu as three states: the item list, the help dialog and the about dialog. update
 * and render dispatch on state. setState runs the entry work for a state (initMenu or showDialog),
 * while goToMenu only changes state, so leaving a dialog keeps the selection and the loaded
 * images. On the list, overlay flags such as the exit confirmation or the promo screen take over
 * input and draw on top. releaseResources drops images, the dialog, sound and stage data and sets
 * state to -1, after which update does nothing and render only clears to black.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MainMenu 
{
    //<editor-fold defaultstate="collapsed" desc="Internal">
    //States
    public static byte state;

    /**
     * These values are also passed to showDialog and stored in menuMode to pick the dialog text
     * and title.
     */
    private static final byte
        STATE_MAIN          = 0,
        STATE_HELP          = 1,
        STATE_ABOUT         = 2;

    //Menu items
    public static String [] menuItems = 
    {
        "bắt đầu", "tiếp tục", "Hướng dẫn", "Thông tin", "Thêm Trò chơi", "Turn off music", "Kết thúc cuộc hành trình",
    };
    public static final byte
        SEL_NEWGAME         = 0,
        SEL_LOADGAME        = 1,
        SEL_HELP            = 2,
        SEL_ABOUT           = 3,
        SEL_MORE            = 4,
        SEL_MUSIC           = 5,
        SEL_EXIT            = 6;

    //Resources
    public static Image backgroundImage  = null;
    public static int selectedIndex      = SEL_NEWGAME;
    /**
     * These flags are overlays on the main menu. handleMenuInput checks noSaveWarning, moreGamesShown,
     * promoShown and exitConfirm in that order, and the first one set takes all input.
     */
    public static boolean noSaveWarning        = false;
    public static boolean exitConfirm          = false;
    public static boolean promoShown           = false;
    /**
     * The same image is shared by the promo and more-games overlays, and both draw it only when
     * loading succeeded.
     */
    public static Image promoImage        = null;
    public static boolean moreGamesShown                  = false;

    //Dialog
    private static int          animFrame;
    private static boolean      scrollPaused    = false;
    
    public static Dialog  dialog = null;
    /**
     * Remembers which dialog is open, so drawDialog can pick the matching title.
     */
    public static byte menuMode;
    
//</editor-fold>
    
//<editor-fold defaultstate="collapsed" desc="Public fn">
   
    
    //Open the main menu and start its music
    public static void open()
    {
        setState(STATE_MAIN);
        
        Sound.play(0, -1);
    }
    
    /**
     * Called before loading a save and before quitting. The order unloads menu images and stage 6,
     * drops the dialog, releases sound, then releases the remaining stage data before requesting
     * garbage collection.
     */
    public static void releaseResources()
    {
        unloadMenu();
        closeDialog();
        Sound.release();

        // Setting -1 makes update skip all input handling from here on.
        state = -1;
        Stage.release();
        System.gc();
    }
    
    public static void update()
    {
        switch (state)
        {
        case STATE_MAIN:                    
            handleMenuInput();                   
        break;                    

        case STATE_HELP:
        case STATE_ABOUT:                    
            handleDialogInput();                        
        break;
        }
    }

    public static void render(Graphics graphics)
    {
        graphics.setColor(0);
        graphics.fillRect(0, 0, Screen.width, Screen.height);

        switch (state)
        {
        case STATE_MAIN:
            drawMenu(graphics);
        break;

        case STATE_HELP:
        case STATE_ABOUT:
            drawDialog(graphics);
        break;
        }
    }

    /**
     * Stores the state first, because showDialog reads it as the dialog mode.
     */
    private static void setState(byte value)
    {
        state = value;
        switch (state)
        {
        case STATE_MAIN:
            initMenu();
        break;

        case STATE_HELP:
        case STATE_ABOUT:
            showDialog(state);
        break;
        }
    }

    /**
     * Skips initMenu on purpose. The selection and overlays stay as they were, and the images were
     * never unloaded while the dialog was open.
     */
    private static void goToMenu()
    {
        state = STATE_MAIN;
    }
	
	//Menu>
    //Start at first item
    private static void initMenu()
    {
        selectedIndex = SEL_NEWGAME;
        promoShown = false;
        exitConfirm = false;
        noSaveWarning = false;

        if (backgroundImage == null)
        {
            backgroundImage = Utils.loadImage(Screen.menuBackgroundFile);
        }
        if (promoImage == null)
        {
            promoImage = Utils.loadImage(Screen.promoImageFile);
        }

        Stage.load(6);			
    }

    //Free memory when switch to game
    private static void unloadMenu()
    {
        selectedIndex   = SEL_NEWGAME;                
        backgroundImage = null;
        promoImage      = null;

        Icons.release();
        Stage.unload(6);
    }

    //Handle menu input
    private static void handleMenuInput()
    {
        if (noSaveWarning)
        {
            //Press any key to close
            if(Keys.anyKeyPressed())
            {                        
                noSaveWarning = false;
            }
            return;
        }
        if (moreGamesShown)
        {
                if (Keys.isPressed(20480))
                {
                    moreGamesShown = false;
                    SmsPurchase.openPlatformUrl();
                    releaseResources();
                    SceneManager.quit();
                }
                else if (Keys.isPressed(8192))
                {
                    moreGamesShown = false;
                }
                return;
        }

        if (promoShown)
        {
            if(Keys.isPressed(20480))
            {
                SmsPurchase.openPlatformUrl();
                releaseResources();
                SceneManager.quit();
            }
            else if (Keys.isPressed(8192))
            {
                releaseResources();
                SceneManager.quit();  
            }
            return;
        }

        // Setting promoShown leaves exitConfirm true. The promo check runs earlier in this method,
        // so from the next frame the promo overlay receives input.
        if (exitConfirm)
        {
            if (Keys.isPressed(20480))
            {                        
                if (Platform.hidesMoreGames())
                {
                    releaseResources();
                    SceneManager.quit();
                }
                else                        
                {
                    promoShown = true;
                }
            }
            else if (Keys.isPressed(8192))
            {
                exitConfirm = false;
            }
            return;
        }

        // Wrapping adds the length before the modulo because Java's % keeps the sign of a negative
        // operand. For example, from 0 with 7 items, (0 - 1 + 7) % 7 = 6, which is SEL_EXIT. When
        // the more-games entry is hidden, moving up from SEL_MUSIC lands on SEL_ABOUT and moving
        // down from SEL_ABOUT lands on SEL_MUSIC.
        if (Keys.isPressed(4))
        {
            selectedIndex = (selectedIndex - 1 + menuItems.length)
                    % menuItems.length;

            if (Platform.hidesMoreGames() && selectedIndex == SEL_MORE)	
                selectedIndex = SEL_ABOUT;
        }
        else if (Keys.isPressed(8))
        {
            selectedIndex = (selectedIndex + 1) % menuItems.length;

            if (Platform.hidesMoreGames() && selectedIndex == SEL_MORE)	
                selectedIndex = SEL_MUSIC;
        }
        else if (Keys.isPressed(16384))
        {
            switch (selectedIndex)
            {
                case SEL_NEWGAME:                        
                      SceneManager.switchTo(SceneManager.NEW_GAME);
                break;

                case SEL_LOADGAME:
                    // Without a save the menu stays open with the warning overlay, which any key
                    // dismisses.
                    if (Progress.hasSave())
                    {
                        releaseResources();
                        Hero.loadGame();
                    }
                    else
                    {
                        // Hiển thị thông báo không có file lưu
                        noSaveWarning = true;
                    }
                break;

                case SEL_HELP:
                    //Show help
                    setState(STATE_HELP);
                break;

                case SEL_ABOUT:
                    setState(STATE_ABOUT);
                break;

                case SEL_MORE:
                    moreGamesShown = true;
                break;

                case SEL_MUSIC:
                    // The setting is toggled first, so the check below reads the new value and
                    // resumes or pauses music to match.
                    Sound.toggleMusic();

                    if (Sound.isMusicOn())
                    {
                        Sound.resumeMusic();
                    }
                    else
                    {
                        Sound.pauseMusic();                                
                    }
                break;

                case SEL_EXIT:
                    exitConfirm = true;
                break;
            }
        }
    }

    //Menu<
    private static void drawMenu(Graphics graphics)
    {
        //Full-screen clip
        graphics.setClip(0, 0, Screen.width, Screen.height);

        if (backgroundImage != null)
        {
            graphics.drawImage(backgroundImage, Screen.centerX, Screen.centerY, Graphics.HCENTER | Graphics.VCENTER);
        }
                
        Stage.draw(graphics);

        if (Platform.usesIconMenu())
        {
            short centerX = Screen.centerX;
            int centerY = Screen.height - 23;

            Icons.drawFrame(graphics, 115, 0, centerX, centerY);

            // Indices 0 to 3 map to consecutive icon ids, so SEL_HELP (2) draws icon 1102.
            if (selectedIndex <= SEL_ABOUT)
            {
                Icons.drawIcon(graphics, 1100 + selectedIndex, centerX, centerY);
            }
            else if (selectedIndex == SEL_MUSIC)
            {
                // Icons {0:OFF, 1:ON}
                Icons.drawIcon(graphics, 1104 + (Sound.isMusicOn() ? 1 : 0), centerX, centerY);
            }
            else if (selectedIndex == SEL_MORE)
            {
                Icons.drawIcon(graphics, 1107, centerX, centerY);
            }
            else if (selectedIndex == SEL_EXIT)
            {
                Icons.drawIcon(graphics, 1106, centerX, centerY);
            }				
        }
        else
        {                
            String text = menuItems[selectedIndex];

            // The label is chosen from the live music setting rather than the fixed menuItems
            // entry.
            if (selectedIndex == SEL_MUSIC)
                text = (Sound.isMusicOn()) ? "Turn off music" : "Open Music";                			

            graphics.setColor(0xF3D385);

            if (selectedIndex == SEL_MORE)
                graphics.setColor(0xFF0000);

            graphics.drawString(
                    "< " + text + " >", 
                    Screen.centerX, Screen.height - 5, 
                    Graphics.HCENTER | Graphics.BOTTOM);
        }

        // Overlays are drawn after the menu so they cover it. The promo and more games screens also
        // paint the whole screen black first.
        if (noSaveWarning)
        {
            MessageBox.draw(graphics, "Không có lưu trữ!", false);
        }
        if (exitConfirm)
        {
            MessageBox.draw(graphics, "Thoát?", true);
        }
        // The promo screen is drawn after the exit box, so its black fill hides the box while both
        // flags are set.
        if (promoShown)
        {
            graphics.setColor(0);
            graphics.fillRect(0, 0, Screen.width, Screen.height);

            if (promoImage != null)
            {
                graphics.drawImage(promoImage, Screen.centerX, Screen.centerY, Graphics.HCENTER | Graphics.VCENTER);
            }

            graphics.setFont(Screen.font);
            graphics.setColor(0xFFFFFF);

            graphics.drawString(
                    "Các trò chơi thú vị hơn",                     
                    Screen.centerX, 
                    Screen.centerY - Screen.lineHeight - 1 - 4,                     
                    Graphics.HCENTER | Graphics.BOTTOM);

            graphics.drawString(
                    "Vào trong kênh trò chơi",                     
                    Screen.centerX,
                    Screen.centerY - 4, 
                    Graphics.HCENTER | Graphics.BOTTOM);

            graphics.drawString(
                    "wap.gamechannel.example",
                    Screen.centerX,
                    Screen.centerY + Screen.lineHeight + 1 - 4, 
                    Graphics.HCENTER | Graphics.BOTTOM);

            //Left command
            graphics.drawString(
                    Platform.softKeysSwapped() ? "Thoát" : "Xác nhận",
                    0,
                    Screen.height - 4,
                    Graphics.LEFT | Graphics.BOTTOM);

            //Right command
            graphics.drawString(
                    Platform.softKeysSwapped() ? "Xác nhận" : "Thoát", 
                    Screen.width, 
                    Screen.height - 4,
                    Graphics.RIGHT | Graphics.BOTTOM);                                
        }

        if (moreGamesShown)
        {
            graphics.setColor(0);
            graphics.fillRect(0, 0, Screen.width, Screen.height);

            if (promoImage != null)
            {
                graphics.drawImage(promoImage, Screen.centerX, Screen.centerY, Graphics.HCENTER | Graphics.VCENTER);
            }

            graphics.setFont(Screen.font);
            graphics.setColor(0xFFFFFF);

            graphics.drawString(
                    "Bạn có chắc muốn ghé thăm", 
                    Screen.centerX, 
                    Screen.centerY - Screen.lineHeight - 1 - 4, 
                    Graphics.HCENTER | Graphics.BOTTOM);

            graphics.drawString(
                    "Kênh trò chơi",
                    Screen.centerX,
                    Screen.centerY - 4,
                    Graphics.HCENTER | Graphics.BOTTOM);

            graphics.drawString(
                    "Thoát",
                    Screen.centerX,
                    Screen.centerY + Screen.lineHeight + 1 - 4,
                    Graphics.HCENTER | Graphics.BOTTOM);

            //Left command
            graphics.drawString(
                    Platform.softKeysSwapped() ? "Trở về" : "Xác nhận", 
                    0,
                    Screen.height - 4, 
                    Graphics.LEFT | Graphics.BOTTOM);
            //Right command
            graphics.drawString(
                    Platform.softKeysSwapped() ? "Xác nhận" : "Trở về",
                    Screen.width,
                    Screen.height - 4,
                    Graphics.RIGHT | Graphics.BOTTOM);                                
        }
    }

    //Dialog
    private static void showDialog(int n)
    {
                animFrame = 0;
                scrollPaused = false;
                MainMenu.menuMode=(byte)n;
        
                int dw = Screen.width - Screen.margin * 2;
                int dh = Screen.height - Screen.lineHeight * 3;
                int dx = Screen.margin;
                int dy = (Screen.lineHeight * 3) / 2;

                String text 		= "";    

                switch(menuMode)
                {
                    case STATE_HELP:
                    text = Platform.getHelpText();
                    break;

                    case STATE_ABOUT:
                    text = 	"Tên trò chơi&"
                            + "Thượng cổ thần thoại&"
                            + "&Phiên bản V1.0&&"
                            + "Việt hóa bởi&translator01&&"
                            + "Liên hệ&contact_user01&&"
                            + "Lê Văn An&www.translation.example"
                            ;           
                    break;
                }

               dialog = new Dialog(
                        text, null, 0xF3D385,
                        dx, dy, dw
                        , dh,
                        Graphics.HCENTER | Graphics.TOP);

                // Mode 3 is set here, but drawDialog forces mode 0 for the first 45 frames anyway.
                dialog.scrollMode = 3;

                if(Platform.type == 14)
                {
                        dialog.setScrollSpeed(2);
                }    
    }

    private static void closeDialog()
    {
                dialog = null;
    }

    private static void handleDialogInput()
    {                                       
                //Start / Stop
                if (Keys.isPressed(4096))
                {
                    // The key flips scrollPaused and sets the matching scroll mode at once.
                    // drawDialog applies the same rule every frame from frame 45 on.
                    scrollPaused = !scrollPaused;

                    if (!scrollPaused)                                
                    {
                        dialog.scrollMode = 3;
                    }
                    else
                    {     
                        dialog.scrollMode = 0;
                    }
                }

                // The state changes before the dialog is dropped. From the next frame update and
                // render follow STATE_MAIN and no longer use dialog.
                if (Keys.isPressed(8192))
                {
                    goToMenu();
                    closeDialog(); 
                }
    }

    /**
     * For the first 45 frames scroll mode 0 is forced, whatever was toggled. animFrame then stays
     * at 45, and the mode follows scrollPaused.
     */
    private static void drawDialog(Graphics graphics)
    {
        //Scroll text...
        if (animFrame < 45)
        {
            animFrame++;                
            dialog.scrollMode = 0;
        }                          
        else if (animFrame == 45)
        {
            if (!scrollPaused)
            {
                dialog.scrollMode = 3;
            }
            else
            {
                dialog.scrollMode = 0;                        
            }
        }
        else
        {
            animFrame = 1000;
        }

        dialog.draw(graphics);

        //Title & Buttons
        graphics.setColor(0xFCB60B);                
        graphics.setFont(Screen.font);                
        // The title comes from the menuItems entry of the open dialog.
        graphics.drawString(
            menuItems[menuMode == STATE_HELP ? SEL_HELP : SEL_ABOUT],
            Screen.centerX, Screen.lineHeight/4, Graphics.HCENTER | Graphics.TOP);

        // The run/stop label only appears when the text does not fit, since only then is there
        // anything to scroll.
        if (!dialog.fitsOnScreen)
        {
            //Run / stop label
            int labelX = Platform.softKeysSwapped() ?
                Screen.width - Screen.margin * 2 - 2 : Screen.margin;
               
            // The label swaps sides with the soft keys, anchored to its edge, so it stays opposite the
            // back label.
            graphics.drawString(scrollPaused ? "Chạy" : "Dừng", labelX
                , Screen.height - Screen.lineHeight / 4, (Platform.softKeysSwapped() ? Graphics.RIGHT : Graphics.LEFT) | Graphics.BOTTOM);                
        }    
         
        // Anchored to the side opposite the run/stop label, following Platform.softKeysSwapped().
        graphics.drawString( "Trở về", 
                Platform.softKeysSwapped() ? Screen.margin * 2 + 2 : Screen.width - Screen.margin
                                , Screen.height - Screen.lineHeight/4, (Platform.softKeysSwapped() ? Graphics.LEFT : Graphics.RIGHT) | Graphics.BOTTOM);        
    }

    //</editor-fold>
    
}
