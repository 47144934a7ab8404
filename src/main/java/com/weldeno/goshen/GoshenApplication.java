/*
 * Holds the data that the screens share: the chosen category, the chosen entry, and lists of
 * businesses, tours and events, each entry a map from field name to string. load fetches
 * businesses and then events over HTTP, using the site_url string resource as the base. Each
 * loader passes the response body to a line-based parser that cuts attribute values and element
 * text out of XML-like lines by plain string search. Screens read the lists through the getters
 * and pass a chosen entry along with setCurrentBusiness. Each list stays null until its loader has
 * stored a result, and load itself does not call loadTours.
 */
package com.weldeno.goshen;

import android.app.Application;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Vector;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class GoshenApplication extends Application {
	
	/**
	 * Category the list screen filters and titles by. It is compared by exact string match against
	 * each business's category field.
	 */
	String category;
	/**
	 * Entry handed to the detail screen. It may be a business, event or tour map; the list screen
	 * adds a "category" key to events and tours before storing them here.
	 */
	HashMap<String, String> currentBusiness;
	/**
	 * Each of these lists is replaced as a whole, never merged, when its loader gets a response
	 * body.
	 */
	Vector<HashMap<String, String>> businesses;
	Vector<HashMap<String, String>> tours;
	Vector<HashMap<String, String>> events;
	
	public String getCategory()
	{
		return category;
	}
	
	public void setCategory(String category)
	{
		this.category = category;
	}

	public HashMap<String, String> getCurrentBusiness ()
	{
		return currentBusiness;
	}

	public void setCurrentBusiness (HashMap<String, String> currentBusiness)
	{
		this.currentBusiness = currentBusiness;
	}
	
	public Vector<HashMap<String, String>> getBusinesses ()
	{
		return businesses;
	}
	
	public Vector<HashMap<String, String>> getTours ()
	{
		return tours;
	}
	
	public Vector<HashMap<String, String>> getEvents ()
	{
		return events;
	}
	
	/**
	 * Returns true only when both loaders succeed. The else-if chain means events are not fetched
	 * when businesses fail, and businesses already stored stay in place when events fail.
	 */
	boolean load()
	{
		boolean ret = false;
		
		try {
			if ( loadBusinesses () == false ) {
				ret = false;
			}
			else if ( loadEvents () == false ) {
				ret = false;
			}
			else
				ret = true;
		}
		catch ( Exception e ){
			e.printStackTrace();
		}
		return ret;
	}
	
    /**
     * Returns the text between aName=' and the next single quote, or null when the attribute or
     * its closing quote is missing. Example: "<business name='A &amp; B'>" with "name" gives "A &
     * B".
     */
    private String parseAttributeNamed (String line, String aName) {
    	String ret = null;
 	   // The search looks for the text aName=' with no check of the character before it, so the
 	   // first place that text appears anywhere in the line wins.
 	   String s = aName + "='";
 	   int pos = line.indexOf(s);
 	   if ( pos >= 0 ){
 		   // The closing quote is searched from just after the opening quote, so name='' gives an
 		   // empty string rather than null.
 		   int pos2 = line.indexOf ("'", s.length()+pos);
 		   if ( pos2 >= 0 )
 		   {
 			   ret = line.substring(s.length()+pos, pos2);
 		   }
 	   }
 	   // The order of decoding matters. &amp; is decoded after &lt; and &gt;, so "&amp;lt;" ends
 	   // as "&lt;", not "<".
 	   if ( ret != null ) {				  
 		   ret = ret         
 		   .replace("&lt;", "<")
 		   .replace("&gt;", ">")
 		   .replace("&amp;", "&")
 		   .replace("\\\"", "\"")
 		   .replace("\\'", "'")
 		   .replace("&quot;", "\"")
 		   .replace("&apos;", "'")
 		   ;
 	   }
 	   return ret;
    }

    /**
     * Returns the text between the first '>' and the next '<', which is the body of the first
     * element on the line, or null when there is none. It uses the same decoding as attribute
     * values.
     */
    private String parseContent (String line) {
 	   // Writes each parsed line to standard output.
 	   System.out.println("Line: " + line);
 	   String str = null;
 	   int pos = line.indexOf(">");
 	   if ( pos >= 0 ) {
 		   // Example: "<event name='x'>Hi</event>" gives "Hi", and "<event name='x'/>" gives null
 		   // because no '<' follows the '>'.
 		   int pos2 = line.indexOf("<", pos+1);
 		   if ( pos2 >= 0 )
 		   {
 			   str = line.substring(pos+1, pos2);
 		   }
 	   }
 	   if ( str == null )
 		   return null;
 	   
 	   return str
 	   .replace("&lt;", "<")
 	   .replace("&gt;", ">")
 	   .replace("&amp;", "&")
 	   .replace("\\\"", "\"")
 	   .replace("\\'", "'")
 	   .replace("&quot;", "\"")
 	   .replace("&apos;", "'")
 	   ;
    }

    /**
     * Reads the text line by line and skips lines that are exactly <businesses> or </businesses>.
     * It joins the lines from one starting with "<business " up to one containing "</business>"
     * into a single string, so one business may span several lines. Lines are joined with no
     * separator, so a line break inside the body vanishes instead of becoming a space. Each block
     * becomes a map with eleven keys, and a missing attribute is stored as a null value. Empty
     * input gives an empty vector.
     */
    public Vector<HashMap<String, String>> parseBusinesses (String str) {
 	   Vector<HashMap<String, String>> ret = new Vector<HashMap<String, String>> ();

 	   StringReader sr = new StringReader(str);
 	   LineNumberReader lnr = new LineNumberReader (sr);
 	   try {
 		   String businessLine = "";
 		   boolean inBusiness = false;
 		   for (;;){
 			   String line = lnr.readLine();
 			   if ( line == null )
 				   break;
                // Lines are not trimmed, so a "<business " line with leading spaces does not open
                // a block.
                if ( line.compareTo("<businesses>") != 0 && line.compareTo("</businesses>") != 0 ) {
                	if ( line.startsWith("<business ") ) {
                		inBusiness = true;
                		// Opening a new block drops any text gathered for an earlier block that
                		// never closed.
                		businessLine = "";
                	}
 
                    if ( inBusiness  ) {
                    	businessLine += line;
                    }
                    
                	// A business on a single line opens and closes on that same line, because the
                	// append above has already run.
                	if ( inBusiness && line.contains ("</business>") ) {
                 	    inBusiness = false;
                    	line = businessLine;
 	 	                String name = null;
 		                String category = null;
                		String address = null;
                		String zip = null;
                		String city = null;
                		String state = null;
                		String email = null;
                		String url = null;
                		String phone = null;
                		String hours = null;
 	 	                String content = null;
                		
 	 	                name = parseAttributeNamed (line, "name");
            		    category = parseAttributeNamed (line, "category");
                		// Keeps only the part before the first hyphen, trimmed. "Dine - Cafe"
                		// splits into "Dine " and " Cafe" and becomes "Dine". "Dine-" splits into
                		// one part because trailing empty strings are dropped, so it stays
                		// "Dine-", and a value with no hyphen keeps any surrounding spaces.
                		String[] categoryParts = category.split("-");
                		if ( categoryParts.length > 1 ){
                			category = categoryParts[0].trim();
                		}
            		    address = parseAttributeNamed (line, "address");
            		    zip = parseAttributeNamed (line, "zip");
            		    city = parseAttributeNamed (line, "city");
            		    state = parseAttributeNamed (line, "state");
            		    email = parseAttributeNamed (line, "email");
            		    url = parseAttributeNamed (line, "url");
            		    phone = parseAttributeNamed (line, "phone");
            		    hours = parseAttributeNamed (line, "hours");
            		    content = parseContent (line);
            		    
                		HashMap<String, String> business = new HashMap<String, String> ();

            		    business.put("name", name);
            		    business.put("category", category);
            		    business.put("address", address);
            		    business.put("zip", zip);
            		    business.put("city", city);
            		    business.put("state", state);
            		    business.put("email", email);
            		    business.put("url", url);
            		    business.put("phone", phone);
            		    business.put("hours", hours);
            		    business.put("content", content);
            		    
            		    ret.add(business);
                	}
                }
 		   }
 	   }
 	   catch ( IOException e ) {
 		   e.printStackTrace();
 	   }
 	   return ret;
    }
 
    /**
     * Handles one tour per line. Each remaining line is trimmed, and a line that starts with
     * "<audio_tour " gives a map with name, audio_url and content. The body is read from that line
     * alone. Lines that do not start with "<audio_tour " are ignored.
     */
    public Vector<HashMap<String, String>> parseTours (String str) {
 	   Vector<HashMap<String, String>> ret = new Vector<HashMap<String, String>> ();

 	   StringReader sr = new StringReader(str);
 	   LineNumberReader lnr = new LineNumberReader (sr);
 	   try {
 		   for (;;){
 			   String line = lnr.readLine();
 	 		  if ( line == null )
 		 			  break;
                // An indented <audio_tours> line is not skipped here, but it is ignored anyway:
                // after trimming, the character after "<audio_tour" is 's', not a space.
                if ( line.compareTo("<audio_tours>") != 0 && line.compareTo("</audio_tours>") != 0 )
                {
                	line = line.trim();
                	if ( line.startsWith("<audio_tour ") )
                	{
 	 	                String name = null;
                		String audioUrl = null;
 		                String content = null;
                		
 	 	                name = parseAttributeNamed (line, "name");
	            		    audioUrl = parseAttributeNamed (line, "audio_url");          		            		           		    
	 	                    content = parseContent (line);
	            		    
	                		HashMap<String, String> tour = new HashMap<String, String> ();
		
	            		    tour.put("name", name);
	            		    tour.put("audio_url", audioUrl);
	            		    tour.put("content", content);
                		
            		    ret.add(tour);

                	}
                }
 		   }
 	   }
 	   catch ( IOException e ) {
 		   e.printStackTrace();
 	   }
 	   return ret;
    }
 
    /**
     * Joins lines into eventLine until the gathered text ends with "</event>", then trims it and
     * parses it if it starts with "<event ". eventLine is cleared only after a successful parse.
     * Wrapper lines that are exactly <events> or </events> are never added.
     */
    public Vector<HashMap<String, String>> parseEvents (String str) {
 	   Vector<HashMap<String, String>> ret = new Vector<HashMap<String, String>> ();

 	   StringReader sr = new StringReader(str);
 	   LineNumberReader lnr = new LineNumberReader (sr);
 	   try {
 	 	  String eventLine = "";
 		  for (;;){
 			   String line = lnr.readLine();
                if ( line == null )
                    break;
 
                if ( line.compareTo("<events>") != 0 && line.compareTo("</events>") != 0 ) {
                    eventLine = eventLine + line;

                    // Checked before trimming, so trailing whitespace after </event> keeps the
                    // text gathering until a later line ends with the tag.
                    if ( eventLine.endsWith("</event>") )
                    {
                        eventLine = eventLine.trim();

                        if ( eventLine.startsWith("<event ") ) {
 		                    String name = null;
                    		String date = null;
                    		String enddate = null;
                    		String strtime = null;
                    		String endtime = null;
 	 	                    String loc_name = null;
 	 	                    String loc_addr = null;
 		                    String loc_city = null;
                    		String loc_state = null;
                    		String loc_zip = null;
 		                    String content = null;

 		                    name = parseAttributeNamed (eventLine, "name");
                    		date = parseAttributeNamed (eventLine, "date");
                    		enddate = parseAttributeNamed (eventLine, "enddate");
                    		strtime = parseAttributeNamed (eventLine, "time");
                    		endtime = parseAttributeNamed (eventLine, "endtime");
                    		// Date and start time are joined with one space: date D and time T
                    		// give "D T", and the end values are joined the same way. The list
                    		// screen later splits on that space to group events by day. A missing
                    		// attribute shows up as the text null in the joined value, because
                    		// string concatenation renders null that way.
                    		date = date + " " + strtime;
                    		enddate = enddate + " " + endtime;
 		                    loc_name = parseAttributeNamed (eventLine, "loc_name");
                    		loc_addr = parseAttributeNamed (eventLine, "loc_addr");
                    		loc_city = parseAttributeNamed (eventLine, "loc_city");
                    		loc_state = parseAttributeNamed (eventLine, "loc_state");
                    		loc_zip = parseAttributeNamed (eventLine, "loc_zip");
                    		content = parseContent (eventLine);
                		
                    		// The map keeps only the joined date and enddate values; time and
                    		// endtime get no keys of their own.
                    		HashMap<String, String> event = new HashMap<String, String> ();

                    		event.put("name", name);
                    		event.put("date", date);
                    		event.put("enddate", enddate);
                    		event.put("loc_name", loc_name);
                    		event.put("loc_addr", loc_addr);
                    		event.put("loc_city", loc_city);
                    		event.put("loc_state", loc_state);
                    		event.put("loc_zip", loc_zip);
                    		event.put("content", content);
                		    System.out.println ("Created event:" + name + " on " + date);
            		    
                    		ret.add(event);
                    		
                    		eventLine = "";
                    		
                    	}
                    }
                	
                }

 		   }
 	   }
 	   catch ( IOException e ) {
 		   e.printStackTrace();
 	   }
 	   return ret;
    }
    
    /**
     * Fetches site_url + "/rt_businesses.php" and replaces businesses. It returns false when the
     * request or the body read throws IOException. The network call runs on the calling thread.
     */
    boolean loadBusinesses ()
    {
 	   DefaultHttpClient httpClient = new DefaultHttpClient();
 	   String uri = getString (R.string.site_url) + "/rt_businesses.php";
 	   HttpGet get = new HttpGet(uri);

 	   HttpResponse response;
        try {
     	   response = httpClient.execute(get);
        } catch (IOException e1) {
            e1.printStackTrace();
            return false;
        }
       
		if ( response != null )
		{
			HttpEntity httpEntity = response.getEntity();
        
			String str = null;
			try {
				// Reads the whole body into one String. The status code is not examined, so
				// whatever body arrives is handed to the parser.
				str = EntityUtils.toString(httpEntity);
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
	   
			// The list is replaced only after the body has been read, so a failed read returns
			// false and keeps the previous list.
			businesses = parseBusinesses (str);
		}
	 
       // Also reached when response is null; businesses is then left unchanged and true is still
       // returned.
       return true;
    }

    /**
     * Follows the same steps as loadBusinesses but parses with parseTours and stores the result in
     * tours.
     */
    boolean loadTours ()
    {
 	   DefaultHttpClient httpClient = new DefaultHttpClient();
 	   HttpGet get = new HttpGet("");

 	   HttpResponse response;
        try {
     	   response = httpClient.execute(get);
        } catch (IOException e1) {
            e1.printStackTrace();
            return false;
        }
       
		if ( response != null )
		{
			HttpEntity httpEntity = response.getEntity();
        
			String str = null;
			try {
				str = EntityUtils.toString(httpEntity);
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
	   
			tours = parseTours (str);
		}
        return true;
    }

    /**
     * Fetches site_url + "/rt_events.php" and replaces events with what parseEvents returns. It
     * returns false only when execute or the body read throws IOException, and the network call
     * runs on the calling thread.
     */
    boolean loadEvents ()
    {
 	   DefaultHttpClient httpClient = new DefaultHttpClient();
 	   HttpGet get = new HttpGet(getString (R.string.site_url) + "/rt_events.php");
        HttpResponse response;
 
        try {
     	   response = httpClient.execute(get);
        } catch (IOException e1) {
            e1.printStackTrace();
            return false;
        }
        
		if ( response != null )
		{
			HttpEntity httpEntity = response.getEntity();
	        
			String str = null;
			try {
				str = EntityUtils.toString(httpEntity);
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}

			events = parseEvents (str);
		}
        
        return true;
    }

}
