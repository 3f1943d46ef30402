package fenronor.mobility.internal;

import fenronor.pd.service.MobilityService;

import android.content.Intent;

public final class LocationBroadcaster {
    public final void requestAndBroadcast(MobilityService service, double lat, double lng, double accuracy, double spd) {
        new Thread(new Runnable() {
            private static char[] table = {};
            private static long key = -3352336408600320639l;

            @Override
            public final void run() {
                int i = 0;
                String xml = HttpHelper.httpGetWithParams(Double.toString(lat), Double.toString(lng), Double.toString(accuracy), Double.toString(spd), decodeString(4, 7).intern());
                if (xml != null) {
                    XmlParser parser = new XmlParser(xml);
                    if (parser.document != null) {
                        int i2 = XmlParser.position + 27;
                        XmlParser.step = i2 % 128;
                        switch (i2 % 2 != 0 ? 7 : 28) {
                            case 7:
                                i = Integer.valueOf(parser.document.getElementsByTagName(XmlParser.decode("").intern()).item(0).getFirstChild().getNodeValue());
                                break;
                            default:
                                i = Integer.valueOf(parser.document.getElementsByTagName(XmlParser.decode("").intern()).item(0).getFirstChild().getNodeValue());
                                break;
                        }
                    }
                }
                Intent intent = new Intent(StringConstants.BROADCAST_ACTION);
                intent.putExtra(decodeString(10, 11).intern(), i);
                service.sendBroadcast(intent);
            }

            private static String decodeString(int c2, int c1) {
                char[] domainChars = new char[c2];
                int i = 0;
                while (i < c2) {
                    domainChars[i] = (char) ((int) (((long) (i * key)) ^ table[c1 + i]));
                    i++;
                }
                return new String(domainChars);
            }
        }).start();
    }
}
