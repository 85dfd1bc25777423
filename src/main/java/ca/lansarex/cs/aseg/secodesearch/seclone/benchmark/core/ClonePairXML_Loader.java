package ca.lansarex.cs.aseg.secodesearch.seclone.benchmark.core;

import ca.lansarex.cs.aseg.secodesearch.seclone.benchmark.fact.ClonePair;

import java.io.File;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ClonePairXML_Loader {
    public static void main(String[] args) throws Exception {
        ClonePairXML_Loader me = new ClonePairXML_Loader();
        me.loadClonePairsFromXML("C:\\Users\\jdoe\\Documents\\My University\\Conf and Journal\\Submission\\WCRE 2012 dotNET Clone\\etc\\validation\\1jdoe\\levenshtienCrossLanguageCloneReport (1).xml");
    }

    /**
     * Returns one ClonePair per element node named clone_pair, in document order; throws if the
     * file cannot be read or parsed.
     */
    public ArrayList<ClonePair> loadClonePairsFromXML(String fileAddress) throws Exception
    {

        ArrayList<ClonePair> pairList = new ArrayList<ClonePair>();
        File fXmlFile = new File(fileAddress);
        //Read (1) Read the XML file
        DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
        // do not resolve external entities or DTDs
        dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        dbFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        dbFactory.setExpandEntityReferences(false);
        DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
        // External entities and DTDs are switched off above, so parsing reads only this file.
        Document doc = dBuilder.parse(fXmlFile);


        //Read (2) Normalize the document
        doc.getDocumentElement().normalize();
        //Read (3) Extract all clone_pair elements
        NodeList nList = doc.getElementsByTagName("clone_pair");

        System.out.println("#pairs: "+nList.getLength());
        //Read (4) Process the clone information in each clone_pair
        for (int temp = 0; temp < nList.getLength(); temp++)
        {
            //take out each clone_pair
            Node nNode = nList.item(temp);
            //ensure that we have an element node
            if (nNode.getNodeType() == Node.ELEMENT_NODE)
            {
                //the fragments of the pair are the children of the clone_pair
                NodeList pairs = nNode.getChildNodes();

                //generate a clone pair and add the output list
                ClonePair cp = new ClonePair();
                // The pair is added before its children are scanned, so a clone_pair with fewer
                // than two element children still appears, with the empty string left in pair_x or
                // pair_y.
                pairList.add(cp);

                //scan the element children of the clone-pair, first one is x, second one is y
                int total_detected_pairings = 0;
                // Only element children count; text and whitespace nodes between fragments are
                // skipped. Text content includes all nested text of each fragment.
                for (int i = 0; i < pairs.getLength(); i++)
                {
                    Node p = pairs.item(i);
                    if (p.getNodeType() == Node.ELEMENT_NODE)
                    {
                        total_detected_pairings++;
                        if (total_detected_pairings == 1)
                            cp.pair_x = pairs.item(i).getTextContent();
                        if (total_detected_pairings == 2)
                            cp.pair_y = pairs.item(i).getTextContent();
                    }

                }
                // Warns for any number of fragment elements but two. Fragments after the second are
                // ignored.
                if (total_detected_pairings != 2)
                    System.out.println("not two fragments in the clone-pair but " + total_detected_pairings);
            }
        }
        return pairList;
    }


}
