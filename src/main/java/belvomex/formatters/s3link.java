package belvomex.formatters;

import belvomex.RSBException;
import belvomex.RSBFormatter;

public class s3link extends BaseFormatter implements RSBFormatter {
  public String info() {
    return "<rsb:info title='[ rss:attr | s3link(sharedkey, accesskey, bucket, path) ]' desc='Retrieves the link required for S3.'>" +
    "<ns prefix=Miscellaneous    name=http://www.vendor.example/formatters/misc />" +
    "<input name=sharedkey   desc='The shared key used to access Amazon.' required=true />" +
    "<input name=accesskey   desc='The access key used to access Amazon.' required=true />" +
    "<input name=bucket      desc='The bucket used to access Amazon.' required=true />" +
    "<input name=path        desc='The path within the bucket for your Amazon account.' required=true />" +
    "<output desc='The link required for S3.'/>" +
    "</rsb:info>";
}
  
  @Override
  public String format(String value, String[] args) {
    if(args.length < 4) {
      throw new RSBException("missingparameters", "You must provide at least a sharedkey, accesskey, bucket, and path in order to retrieve a link");
    }
    // The options go in unencoded: the bucket (third) becomes the host prefix, the path (fourth)
    // follows the slash, and the first two become the SharedKey and AccessKey query values.
    return "s3://" + args[2] + ".s3.amazonaws.com/" + args[3] + "?SharedKey=" + args[0] + "&AccessKey=" + args[1];
  }
}
