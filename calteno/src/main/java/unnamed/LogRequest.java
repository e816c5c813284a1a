/*
 * Base for log requests whose content travels inline: no file path, body type 0 and protocol byte
 * 2.
 */
package unnamed;

public abstract class LogRequest extends BaseLogProtocol {
    public LogRequest(String content) {
        super(content);
    }

    @Override
    public String getFilePath() {
        return null;
    }


    @Override
    public int getBodyType() {
        return 0;
    }

    @Override
    public byte getLogProtocol() {
        return 2;
    }

}
