/*
 * Response callback that reads an OkHttp Response into its body string with StringConvert and then
 * closes the response.
 */
package unnamed;

import okhttp3.Response;

public abstract class StringResponseConverter extends ResponseCallback<String>
{

    public StringConvert converter = new StringConvert();

    @Override
    public String convertResponse(Response errorInfo) throws java.io.IOException {
        String s = converter.convertResponse(errorInfo);
        // Closing releases the response's resources once the body string has been read.
        errorInfo.close();
        return s;
    }
}
