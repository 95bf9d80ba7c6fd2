// Stands in for the Retrofit converter factory that FileDownloader adds under a minified name
// (retrofit2.twohundredfortyninekuukbowz.twohundredfortyninejqmaw.twohundredfortynineqdgeenczm
// .twohundredfortyninekuukbowz()). The download answers are raw okhttp ResponseBody, which
// Retrofit's built-in converters read, so this factory converts nothing (returns null for every
// type, leaving each to Retrofit's own converters).
package retrofit2.twohundredfortyninekuukbowz.twohundredfortyninejqmaw;

import retrofit2.Converter;

public final class twohundredfortynineqdgeenczm extends Converter.Factory {

    private twohundredfortynineqdgeenczm() {
    }

    public static twohundredfortynineqdgeenczm twohundredfortyninekuukbowz() {
        return new twohundredfortynineqdgeenczm();
    }
}
