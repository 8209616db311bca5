/*
 * Holds platform settings that read fills from MIDlet attributes, and the help text. The getters
 * give the defaults until read has run.
 */
import javax.microedition.midlet.MIDlet;

/**
 * Settings of the phone platform, read once at start from the MIDlet's attributes (JAD or
 * manifest). An absent attribute leaves the default.
 */
public final class Platform
{
    public static int type = 0;

    static boolean moreGamesHidden = false;
    static boolean iconMenu = false;
    static boolean softKeysSwapped = false;
    static boolean networkBilling = false;

    public static void read(MIDlet midlet)
    {
        String value = midlet.getAppProperty("Platform-Type");
        // Surrounding whitespace is trimmed, and the value must be a decimal integer.
        type = (value == null) ? 0 : Integer.parseInt(value.trim());

        moreGamesHidden = isSet(midlet, "Platform-Hide-More-Games");
        iconMenu = isSet(midlet, "Platform-Icon-Menu");
        // Keys.bitOf and MessageBox use this to swap the meaning and the labels of the two soft
        // keys.
        softKeysSwapped = isSet(midlet, "Platform-Swap-Soft-Keys");
        networkBilling = isSet(midlet, "Platform-Network-Billing");
    }

    private static boolean isSet(MIDlet midlet, String name)
    {
        // Only the exact lowercase string true counts, so an absent attribute, TRUE or any other
        // value leaves the flag false. Calling equals on the literal keeps a null attribute from
        // throwing.
        return "true".equals(midlet.getAppProperty(name));
    }

    public static boolean hidesMoreGames()
    {
        return moreGamesHidden;
    }

    public static boolean usesIconMenu()
    {
        return iconMenu;
    }

    public static boolean softKeysSwapped()
    {
        return softKeysSwapped;
    }

    public static boolean usesNetworkBilling()
    {
        return networkBilling;
    }

    public static String getHelpText()
    {
        // Lines are split at '&', as Dialog splits them. A doubled '&' gives an empty line between
        // sections, and wrapping breaks the long tip into lines.
        return "Điều khiển&&"
            + "Phím mũi tên: di chuyển anh hùng&"
            + "Phím 5 hoặc OK: tấn công quái vật ở gần&"
            + "Phím mềm phải: tạm dừng, trò chơi được lưu lại khi tạm dừng&&"
            + "Trình đơn&&"
            + "Lên, Xuống: chọn mục&"
            + "Phím 5 hoặc OK: vào mục đã chọn&"
            + "Phím mềm trái: xác nhận&"
            + "Phím mềm phải: trở về&&"
            + "Mẹo&&"
            + "Quái vật bị thương nặng sẽ bỏ chạy. Đánh bại quái vật để nhận kinh nghiệm. "
            + "Nhặt vật phẩm mà quái vật đánh rơi để hoàn thành nhiệm vụ.";
    }
}
