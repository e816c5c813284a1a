package unnamed;

import android.text.TextUtils;

import com.calteno.open.skinmanager.ICheckSkinInfoSign;

import java.io.File;

/**
 * The skin package check ("check skin zip md5"): a skin passes when the MD5 of its package file is
 * the sign its skin list gives; a missing or unreadable package, or an empty sign, fails.
 */
public class SkinSignChecker implements ICheckSkinInfoSign {

    @Override
    public boolean check(String skinPath, String sign) {
        if (TextUtils.isEmpty(skinPath) || TextUtils.isEmpty(sign)) {
            return false;
        }
        String md5 = Md5Util.md5File(new File(skinPath));
        return md5 != null && md5.equalsIgnoreCase(sign);
    }

    @Override
    public void bind() {
    }

    @Override
    public void unbind() {
    }
}
