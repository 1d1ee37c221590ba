/*
 * Builds a storage link from the parameters, taken in the order shared key, account, container,
 * blob and an optional content type; the attribute value itself is not used.
 */
package belvomex.formatters;

import belvomex.formatters.Formatters.FormatterUtils;

import belvomex.RSBException;

public class azurelink extends BaseFormatter implements belvomex.RSBFormatter {
   public String info() {
      return "<rsb:info title='[ rss:attr | azurelink(sharedkey, account, container, blob) ]' desc='Retrieves the link required for Azure.'><ns prefix=Miscellaneous    name=http://www.belvomex.com/formatters/misc /><input name=sharedkey   desc='The shared key used to access Azure.' required=true /><input name=account     desc='The account used to access Azure.' required=true /><input name=container   desc='The name of the container.' required=true /><input name=blob        desc='The name of the blob.' required=true /><input name=contenttype desc='The optional content type of the file.' /><output desc='The link required for Azure.'/></rsb:info>";
   }
   
   @Override
   public String format(String attribute, String[] parameters) {
      // Fewer than four parameters fail with the missingparameters code before anything is built.
      if (parameters.length < 4)
         throw new RSBException("missingparameters", "You must provide at least a shared key, account, container, and blob name in order to retrieve a link.");

      // The account name forms the host and the container and blob form the path. The shared key
      // goes URL-encoded into the SharedKey query parameter.
      String outstr = "mscs://" + parameters[1] + ".blob.core.windows.net/" + parameters[2] + "/" + parameters[3] + "?SharedKey=" + FormatterUtils.urlEncode(parameters[0]);
      // A fifth parameter adds a URL-encoded contentType parameter; any beyond it are ignored.
      if (parameters.length > 4)
         outstr += "&contentType=" + FormatterUtils.urlEncode(parameters[4]);
    
      return outstr;
   }
}
