package belvomex.formatters;

import java.io.File;
import java.util.Date;

import belvomex.RSBFormatter;
import belvomex.formatters.Formatters.DateFormatter;
import belvomex.formatters.Formatters.FormatterUtils;

public class getfilectime
  extends FormatterBase
  implements RSBFormatter
{
  public String info()
  {
    String text = "<rsb:info title='[rss:attr | " + FormatterUtils.formatterName(this) + "()]' desc='Returns the creation time of a file represented by the attribute value.'>" + "<ns prefix='Path'           name=http://www.belvomex.com/formatters/path />" + "<output desc='The creation time of a file.'/>" + "</rsb:info>";

    return text;
  }

  @Override
  public String format(String strInput, String[] parameters)
  {
    if (FormatterUtils.isEmpty(strInput)) return "";
    File f = new File(strInput);
    // This uses File.lastModified, so the value is the modification time. A missing file gives 0,
    // the epoch, in the sortable "s" pattern.
    return new DateFormatter(new Date(f.lastModified())).format("s");
  }
}
